package api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.Set;

import common.AccountAccessor;

/**
 * An API by name, whose clients take options of type O.
 */
public final class Api<O extends Api.Options> {
    /**
     * The API's name, kept as given; the constructor neither checks nor changes it.
     */
    public final String name;

    public Api(String name) {
        this.name = name;
    }

    /** The options a client of an API is made with. */
    public interface Options {
    }

    /** Any client of an API. */
    public interface AnyClient {
    }

    /** A client that connects to its service. */
    public interface Client extends AnyClient {
        boolean isConnected();

        boolean isConnecting();

        void bindService(BaseGmsClient.SignOutCallbacks callback);

        boolean requiresSignIn();

        String getEndpointPackageName();

        /**
         * Called with the accessor and the scopes of a sign-in that succeeded.
         */
        void onSignInSuccess(AccountAccessor accessor, Set<Scope> scopes);

        Feature[] getRequiredFeatures();

        String getServiceDescriptor();

        Set<Scope> getScopes();

        /**
         * Progress of the connection is reported through the given callbacks.
         */
        void connect(BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks);

        /**
         * The reason is passed by the caller.
         */
        void disconnect(String reason);

        boolean requiresAccount();

        int getMinApkVersion();
    }

    /** Makes clients of type C from options of type O. */
    public interface ClientBuilder<C, O> {
    }
}

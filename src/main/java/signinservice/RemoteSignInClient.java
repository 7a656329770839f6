package signinservice;

import android.content.Context;

import com.google.android.gms.common.internal.ClientSettings;
import playservices.BaseGmsClientStandIn;

import signinclient.SignInClient;

/**
 * The sign-in client connected to the sign-in service, which getService() gives: its settings
 * (the account to sign in), its context and the session id its requests carry.
 */
public final class RemoteSignInClient extends BaseGmsClientStandIn implements SignInClient {
    public final ClientSettings settings;
    public final Context context;
    /**
     * The only field that can change; as a boxed Integer it may be null.
     */
    public Integer sessionId;

    /**
     * The service goes to the base class; the other arguments are stored as given.
     */
    public RemoteSignInClient(Context context, ClientSettings settings, Integer sessionId, SignInService service) {
        super(service);
        this.context = context;
        this.settings = settings;
        this.sessionId = sessionId;
    }
}

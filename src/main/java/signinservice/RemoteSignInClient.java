package signinservice;

import android.content.Context;

import com.google.android.gms.common.internal.ClientSettings;
import playservices.BaseGmsClientStandIn;

import signinclient.SignInClient;

/**
 * The sign-in client connected to the sign-in service, which getService() gives: its settings (the account
 * to sign in), its context c and the session id its requests carry.
 */
public final class RemoteSignInClient extends BaseGmsClientStandIn implements SignInClient {
    public final ClientSettings settings;
    public final Context c;
    public Integer sessionId;

    public RemoteSignInClient(Context c, ClientSettings settings, Integer sessionId, SignInService service) {
        super(service);
        this.c = c;
        this.settings = settings;
        this.sessionId = sessionId;
    }
}

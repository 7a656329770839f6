package signinclient;

import com.google.android.gms.signin.SignInOptions;

import api.Api;

/**
 * The builder of sign-in clients; the files only keep it.
 */
public final class SignInClients {
    public static final Api.ClientBuilder<? extends SignInClient, SignInOptions> builder = new Api.ClientBuilder<SignInClient, SignInOptions>() {
    };

    private SignInClients() {
    }
}

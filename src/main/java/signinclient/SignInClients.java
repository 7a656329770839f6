/*
 * Holds one shared Api.ClientBuilder for sign-in clients, which is an empty anonymous subclass;
 * the class itself cannot be instantiated.
 */
package signinclient;

import com.google.android.gms.signin.SignInOptions;

import api.Api;

/**
 * Holds the builder of sign-in clients.
 */
public final class SignInClients {
    public static final Api.ClientBuilder<? extends SignInClient, SignInOptions> builder = new Api.ClientBuilder<SignInClient, SignInOptions>() {
    };

    private SignInClients() {
    }
}

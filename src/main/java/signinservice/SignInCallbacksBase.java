package signinservice;

/**
 * The callbacks the sign-in service answers through.
 */
public abstract class SignInCallbacksBase {
    /**
     * The response's resolveAccountResponse may be null.
     */
    public abstract void onSignInComplete(SignInResponse response);
}

package app.signin;

/**
 * Told the outcome of a sign-in; ClientConnection implements it.
 */
public interface SignInListener {
}

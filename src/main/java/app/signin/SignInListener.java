package app.signin;

/**
 * Told the outcome of a sign-in; the files always use it as a ClientConnection.
 */
public interface SignInListener {
}

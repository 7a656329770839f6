package signinclient;

/**
 * The client that signs in for a connection.
 */
public interface SignInClient {
}

package app.signin;

import connection.ConnectionResult;

/**
 * Receives the result when a connection attempt fails.
 */
public interface SignInCallbacks {
	public void onConnectionFailed(ConnectionResult result);
}

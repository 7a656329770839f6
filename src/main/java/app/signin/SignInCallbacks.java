/*
 * Callback invoked when a connection attempt fails with a ConnectionResult.
 */
package app.signin;

import com.google.android.gms.common.ConnectionResult;

public interface SignInCallbacks {
	public void onConnectionFailed(ConnectionResult result);
}

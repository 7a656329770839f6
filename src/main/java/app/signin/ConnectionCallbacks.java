/*
 * Callbacks for a client connection becoming established or suspended.
 */
package app.signin;

import android.os.Bundle;

public interface ConnectionCallbacks {
  
  public abstract void onConnectionSuspended(int cause);
  
  public abstract void onConnected(Bundle bundle);
}

/*
 * Lets code obtain an Activity and start another activity expecting a result.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {

	public abstract Activity getActivity();

	public abstract void startActivityForResult(Intent intent, int requestCode);
}

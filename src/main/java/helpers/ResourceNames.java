package helpers;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import core.Result;

public final class ResourceNames {
	private ResourceNames() {
	}

	/**
	 * Wraps exception as the failed value of a Result.
	 */
	public static Object createFailure(Throwable exception) {
		return new Result.Failure(exception);
	}

	/**
	 * Sets the component's enabled state, unless it already has it.
	 */
	public static void enableComponent(PackageManager packageManager, ComponentName component, int newState) {
		// Skips the write when the component already has the state, so no needless change is made.
		if (packageManager.getComponentEnabledSetting(component) != newState) {
			// DONT_KILL_APP keeps the app's process running through the change.
			packageManager.setComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP);
		}
	}
}

package app.signin;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * The manager of the API clients; statusFromException turns a remote failure into a
 * REMOTE_EXCEPTION status that names it.
 */
public final class ApiManager {
	
	public static Status statusFromException(Exception exception) {
		// The simple class name and the localized message, e.g. "DeadObjectException: null" when
		// there is no message.
		return new Status(CommonStatusCodes.REMOTE_EXCEPTION, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
	}
}

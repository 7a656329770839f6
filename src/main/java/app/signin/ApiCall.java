package app.signin;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * A call run on an API client of the manager; a failure status goes to onFailure, any other
 * failure to onException.
 */
public abstract class ApiCall {
	public final int featureId;
	
	public ApiCall(int featureId) {
		this.featureId = featureId;
	}
	
	public abstract void onFailure(Status status);
	
	public abstract void onException(Exception ex);
	
	/**
	 * May throw DeadObjectException when the client's remote process has died.
	 */
	public abstract void execute(playservices.ApiClientWrapperStandIn<?> client) throws DeadObjectException;
}

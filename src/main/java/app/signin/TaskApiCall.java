/*
 * Base for API calls whose outcome goes to a TaskCompletionSource: subclasses implement doExecute,
 * and execute turns any failure into an exception on that source.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;
import tasks.TaskCompletionSource;

public abstract class TaskApiCall<T> extends ApiCall {
    
	public final TaskCompletionSource<T> completionSource;
    
	public TaskApiCall(int featureId, TaskCompletionSource<T> completionSource) {
        super(featureId);
        this.completionSource = completionSource;
    }
    
	public abstract void doExecute(playservices.ApiClientWrapperStandIn<?> client);
    
	@Override
	public final void onFailure(Status status) {
        // A failure Status is wrapped in an ApiException.
        completionSource.setException(new ApiException(status));
    }
    
	@Override
	public final void onException(Exception ex) {
        completionSource.setException(ex);
    }
    
	@Override
    public final void execute(playservices.ApiClientWrapperStandIn<?> client) throws DeadObjectException {
		try {
			// never taken; lets the remote exception handlers below compile
			if (false) {
				throw (DeadObjectException) null;
			}
			doExecute(client);
		}
		catch (final DeadObjectException ex) {
			final Status status = ApiManager.statusFromException(ex);
			completionSource.setException(new ApiException(status));
			throw ex;
		}
		catch (final RemoteException remote) {
			final Status status = ApiManager.statusFromException(remote);
			completionSource.setException(new ApiException(status));
		}
		catch (final RuntimeException runtime) {
			completionSource.setException(runtime);
		}
	}
}

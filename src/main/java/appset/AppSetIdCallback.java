package appset;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompletionSource;

/**
 * The callback binder of an app set ID request. The service answers with call 1: a status code,
 * then, when it is 0, the ID and its scope; the answer completes the source with an AppSetIdInfo,
 * or fails it with an ApiException of that status.
 */
public final class AppSetIdCallback extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetIdCallback";

    public final TaskCompletionSource source;

    public AppSetIdCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes, such as the interface transaction, go to Binder's own handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller's interface token is not DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        int status = data.readInt();
        if (status == 0) {
            // Reads must follow the order the service writes: the ID string, then the scope int.
            source.task.setResult(new AppSetIdInfo(data.readString(), data.readInt()));
        } else {
            // Any non-zero code fails the task, e.g. 8 gives a Status with code 8.
            source.setException(new ApiException(new Status(status)));
        }
        // True tells the binder that the call was handled.
        return true;
    }
}

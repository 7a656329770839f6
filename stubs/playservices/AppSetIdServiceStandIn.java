/*
 * Stand-in for Play services' app set ID service, which is not on these machines: an in-process
 * binder that reads call 1 as SignInOperation writes it (the request's two strings after a 1, then
 * the callback binder), keeps one random ID for each app ID asked for, and answers through the
 * callback binder: status 0, the ID, scope 1 (app).
 */
package playservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import appset.AppSetIdCallback;
import appset.AppSetServiceProxy;

public final class AppSetIdServiceStandIn extends Binder {
    public final Map<String, String> ids = new HashMap<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(AppSetServiceProxy.DESCRIPTOR);
        String appId = null;
        if (data.readInt() == 1) {
            appId = data.readString();
            data.readString();
        }
        IBinder callback = data.readStrongBinder();
        String id = ids.computeIfAbsent(String.valueOf(appId), key -> UUID.randomUUID().toString());
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken(AppSetIdCallback.DESCRIPTOR);
            answer.writeInt(0);
            answer.writeString(id);
            answer.writeInt(1);
            callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}

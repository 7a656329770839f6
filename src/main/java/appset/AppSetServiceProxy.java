package appset;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * The local side of the app set ID service.
 */
public final class AppSetServiceProxy extends BinderProxy {
    /**
     * The interface token of the remote service; it must match the service side exactly.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetService";

    public AppSetServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}

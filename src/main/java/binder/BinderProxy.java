package binder;

import android.os.IBinder;

/**
 * The local side of a remote interface: its descriptor and the binder calls are sent to.
 */
public class BinderProxy {
    public final IBinder remote;
    /**
     * The interface token naming the remote interface that calls are addressed to.
     */
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}

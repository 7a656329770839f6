package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds to a service of the store app on the first posted task. Tasks posted before the service
 * is connected wait and run, in order, once it is; they fail when it cannot be had.
 */
public final class ServiceQueue<S extends IInterface> implements ServiceConnection {
    /**
     * Binding is limited to this package, so another app's service with the same action is not
     * chosen.
     */
    public static final String STORE_PACKAGE = "com.android.vending";

    public final Context context;
    public final String descriptor;
    public final List<BaseTask> pending = new ArrayList<>();
    public S service;
    private boolean bound;

    /** descriptor is both the action the service is bound with and its interface's name. */
    public ServiceQueue(Context context, String descriptor) {
        this.context = context;
        this.descriptor = descriptor;
    }

    public synchronized void post(BaseTask task) {
        // Once connected, the task runs straight away on the caller's thread, still under this
        // monitor.
        if (service != null) {
            task.run();
            return;
        }
        // Queued before binding, so a failed bind also fails this task.
        pending.add(task);
        if (!bound) {
            Intent intent = new Intent(descriptor).setPackage(STORE_PACKAGE);
            // bound stays false when binding fails, so the next post tries again.
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!bound) {
                failPending("Failed to bind to " + descriptor);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder == null ? null : (S) binder.queryLocalInterface(descriptor);
        // A binder that gives no interface for descriptor fails every waiting task.
        if (service == null) {
            failPending(descriptor + " is not available.");
            return;
        }
        // Waiting tasks run in the order they were posted.
        for (BaseTask task : pending) {
            task.run();
        }
        pending.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
        // Both are cleared, so the next post binds again.
        bound = false;
    }

    private void failPending(String message) {
        for (BaseTask task : pending) {
            task.task.setException(new RuntimeException(message));
        }
        pending.clear();
    }
}

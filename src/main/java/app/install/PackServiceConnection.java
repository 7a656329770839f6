package app.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import common.BaseTask;

/**
 * Binds to the store's PackService on the first posted task. Tasks posted before the service is
 * connected wait and run, in order, once it is.
 */
public final class PackServiceConnection implements ServiceConnection {
    public static final String STORE_PACKAGE = "com.android.vending";

    public final Context context;
    public final List<BaseTask> pending = new ArrayList<>();
    public PackService service;
    private boolean bound;

    public PackServiceConnection(Context context) {
        this.context = context;
    }

    public synchronized void post(BaseTask task) {
        if (service != null) {
            task.run();
            return;
        }
        pending.add(task);
        if (!bound) {
            Intent intent = new Intent(PackService.DESCRIPTOR).setPackage(STORE_PACKAGE);
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!bound) {
                failPending("Failed to bind to the pack service.");
            }
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder == null ? null : (PackService) binder.queryLocalInterface(PackService.DESCRIPTOR);
        if (service == null) {
            failPending("The pack service is not available.");
            return;
        }
        for (BaseTask task : pending) {
            task.run();
        }
        pending.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
        bound = false;
    }

    private void failPending(String message) {
        for (BaseTask task : pending) {
            task.task.c(new RuntimeException(message));
        }
        pending.clear();
    }
}

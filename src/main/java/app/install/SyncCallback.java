package app.install;

import android.os.Bundle;

import tasks.TaskCall;

/**
 * Completes the callback with the service's answer. kind tells the call answered: 0 syncPacks,
 * 1 the other calls.
 */
public final class SyncCallback extends BinderCallback<Bundle> {
    /**
     * Nothing in this class reads it.
     */
    public final int kind;

    public SyncCallback(ServiceClient client, TaskCall callback, int kind) {
        // No fixed result, because onResult passes on the service's answer instead.
        super(client, callback, null);
        this.kind = kind;
    }

    @Override
    public void onResult(Bundle answer) {
        callback.setResult(answer);
    }
}

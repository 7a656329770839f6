package app.install;

import android.os.Bundle;

import tasks.TaskCall;

import common.ServiceCallback;

/**
 * Completes the callback with result once the service answers, or fails it with the service's
 * error code.
 */
public class BinderCallback<T> implements ServiceCallback {
    public final ServiceClient client;
    public final TaskCall callback;
    public final T result;

    public BinderCallback(ServiceClient client, TaskCall callback, T result) {
        this.client = client;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onResult(Bundle answer) {
        // The service's answer is ignored; the task gets the result fixed at construction.
        callback.setResult(result);
    }

    @Override
    public void onError(Bundle error) {
        // A Bundle without error_code reads as 0 in this message.
        callback.setException(new RuntimeException("Pack service error " + error.getInt("error_code")));
    }
}

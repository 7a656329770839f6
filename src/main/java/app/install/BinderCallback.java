package app.install;

import android.os.Bundle;

import androidx.appcompat.app.c_2;

import common.ServiceCallback;

/**
 * Completes the callback with result once the service answers, or fails it with the service's
 * error code.
 */
public class BinderCallback<T> implements ServiceCallback {
    public final ServiceClient client;
    public final c_2 callback;
    public final T result;

    public BinderCallback(ServiceClient client, c_2 callback, T result) {
        this.client = client;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onResult(Bundle answer) {
        callback.f(result);
    }

    @Override
    public void onError(Bundle error) {
        callback.c(new RuntimeException("Pack service error " + error.getInt("error_code")));
    }
}

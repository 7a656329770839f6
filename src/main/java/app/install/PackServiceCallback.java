package app.install;

import android.os.Bundle;

/**
 * How PackService answers a call: with a result, or with an error carrying "error_code".
 */
public interface PackServiceCallback {
    void onResult(Bundle answer);

    void onError(Bundle error);
}

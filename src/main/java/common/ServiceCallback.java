package common;

import android.os.Bundle;

/**
 * How a store service answers a call: with a result, or with an error carrying "error_code".
 */
public interface ServiceCallback {
    void onResult(Bundle answer);

    /**
     * The error code is an int under "error_code".
     */
    void onError(Bundle error);
}

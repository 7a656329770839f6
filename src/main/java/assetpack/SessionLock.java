package assetpack;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards the status of each pack session; run applies an update under the lock and returns its
 * answer.
 */
public final class SessionLock {
    public final Map<Integer, Integer> statuses = new HashMap<>();

    /**
     * Synchronized, so updates to statuses that go through run never interleave.
     */
    public synchronized Object run(SessionUpdateCall call) {
        return call.call();
    }
}

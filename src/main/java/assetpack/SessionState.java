/*
 * Records which session IDs failed; markFailed adds one under the instance's monitor, ignoring
 * duplicates.
 */
package assetpack;

import java.util.HashSet;
import java.util.Set;

/**
 * The sessions marked failed.
 */
public final class SessionState {
    public final Set<Integer> failed = new HashSet<>();

    public synchronized void markFailed(int sessionId) {
        failed.add(sessionId);
    }
}

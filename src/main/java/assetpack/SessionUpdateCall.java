package assetpack;

import android.os.Bundle;

/**
 * A session update run under its SessionLock: the Bundle's status ("status") becomes the status
 * of its session ("session_id"); the answer is whether that changed the session. call() runs
 * that one update whatever the kind.
 */
public final class SessionUpdateCall {
    public final SessionLock lock;
    public final Bundle bundle;
    public final int kind;

    public SessionUpdateCall(SessionLock lock, Bundle bundle, int kind) {
        this.lock = lock;
        this.bundle = bundle;
        this.kind = kind;
    }

    public Boolean call() {
        // An absent "status" or "session_id" key reads as 0.
        int status = bundle.getInt("status");
        Integer old = lock.statuses.put(bundle.getInt("session_id"), status);
        // True when the session had no status or a different one; repeating the same status
        // answers false.
        return old == null || old != status;
    }
}

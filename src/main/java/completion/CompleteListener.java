package completion;

import coretasks.CoreTask;

/**
 * Told when a Play Core task completes, whatever its outcome.
 */
public interface CompleteListener {
    /**
     * Called for every outcome: success, failure or cancellation.
     */
    void onComplete(CoreTask task);
}

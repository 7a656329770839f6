package coretasks;

/**
 * Told the exception of a failed task.
 */
public interface FailureListener {
    /**
     * Called only for failed tasks, with their exception.
     */
    void onFailure(Exception exception);
}

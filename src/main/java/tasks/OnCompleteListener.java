package tasks;

/**
 * Told when a task completes, whatever its outcome.
 */
public interface OnCompleteListener {
    /**
     * Called on the thread that runs notifyListeners; the entries hand off to their executors
     * themselves.
     */
    void onComplete(Task task);
}

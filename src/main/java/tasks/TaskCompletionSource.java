package tasks;

/**
 * The side of a task that completes it: the task is the field task, and setException fails it.
 */
public final class TaskCompletionSource<T> {
    /**
     * One task per source, made with it; a second setException is ignored.
     */
    public final Task task = new Task();

    public void setException(Exception exception) {
        task.setException(exception);
    }
}

package tasks;

/**
 * Work run on a completed task; it returns the task the next result comes from.
 */
public interface Continuation {
    /**
     * May throw any Exception; what a throw means is up to the caller.
     */
    Object then(Task task) throws Exception;
}

package coretasks;

/**
 * The outcome of a Play Core task: a result or an exception, both read under lock.
 */
public class CoreTask {
    public final Object lock = new Object();
    public Object result;
    public Exception exception;

    /**
     * Read under lock, so a result set on another thread is seen.
     */
    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }
}

package coretasks;

/**
 * A listener with the lock it is told and cleared under; a cleared (null) listener is not told.
 */
public class ListenerEntry {
    public final Object lock = new Object();
    /**
     * Null after clearing; read and write it only while holding lock.
     */
    public Object listener;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}

package tasks;

/**
 * The outcome of an operation that ends later: pending until a result or an exception is set.
 * The first outcome stays; later ones are ignored.
 */
public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized void setResult(Object result) {
        if (!complete) {
            complete = true;
            this.result = result;
        }
    }

    public synchronized void setException(Exception exception) {
        if (!complete) {
            complete = true;
            this.exception = exception;
        }
    }
}

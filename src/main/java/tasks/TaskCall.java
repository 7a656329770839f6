package tasks;

/**
 * A kind and the value it goes with. new TaskCall(9) makes a pending Task as its value;
 * setException fails it and setResult completes it. new TaskCall(kind, captured) is the body of a
 * SignInOperation: kind picks the remote call and value is the object it captured.
 */
public final class TaskCall {
    public final int kind;
    public final Object value;

    public TaskCall(int kind) {
        this.kind = kind;
        // Only this constructor makes a Task. setResult and setException cast value, so for any
        // other value they throw ClassCastException.
        this.value = new Task();
    }

    public TaskCall(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public void setException(Exception exception) {
        ((Task) value).setException(exception);
    }

    public void setResult(Object result) {
        ((Task) value).setResult(result);
    }
}

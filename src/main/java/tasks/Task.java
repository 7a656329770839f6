package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The outcome of an operation that ends later: pending until a result or an exception is set.
 * The first outcome stays; later ones are ignored. Each listener is told once, when the task has
 * completed and notifyListeners runs; completing the task runs it too.
 */
public class Task {
    /**
     * Holds only listeners still waiting; notifyListeners empties it, so each listener is told at
     * most once.
     */
    public final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * The lock covers only the state change. Listeners run outside it, so a slow or blocking
     * listener never holds this task's lock.
     */
    public void setResult(Object result) {
        synchronized (this) {
            // The first outcome wins; a later setResult or setException returns without notifying
            // anyone.
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
        }
        notifyListeners();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.exception = exception;
        }
        notifyListeners();
    }

    /** Tells listener the result, on the executor, once this task has succeeded. */
    public void addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        synchronized (this) {
            listeners.add(new SuccessListenerEntry(executor, listener));
        }
        // Notifying right after the add tells a listener added to a task that is already complete
        // at once.
        notifyListeners();
    }

    /** Fails the runner's resultTask with this task's exception, on the executor, once this task has failed. */
    public void addOnFailureListener(Executor executor, ContinuationRunner runner) {
        synchronized (this) {
            listeners.add(new FailureListenerEntry(executor, runner));
        }
        notifyListeners();
    }

    /** A Task here is never canceled, so the runner is never told. */
    public void addOnCanceledListener(Executor executor, ContinuationRunner runner) {
    }

    public void notifyListeners() {
        List<OnCompleteListener> toNotify;
        synchronized (this) {
            if (!complete) {
                return;
            }
            // Copied and cleared under the lock, so two concurrent calls never tell the same
            // listener twice.
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : toNotify) {
            listener.onComplete(this);
        }
    }
}

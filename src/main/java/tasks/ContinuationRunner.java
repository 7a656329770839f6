package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Runs its continuation on a completed task (CallbackTask kind 3) and passes the outcome of the
 * task the continuation returns into resultTask: a result through onSuccess, a failure through
 * its failure listener entry (kind 5).
 */
public final class ContinuationRunner implements OnSuccessListener<Object> {
    public final Continuation continuation;
    public final Task resultTask;

    public ContinuationRunner(Continuation continuation, Task resultTask) {
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    @Override
    public void onSuccess(Object result) {
        // resultTask takes only its first outcome, so a later result or failure passed here is
        // ignored.
        resultTask.setResult(result);
    }
}

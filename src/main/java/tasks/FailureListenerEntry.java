package tasks;

import java.util.concurrent.Executor;

import app.signin.CallbackTask;
import coretasks.ListenerEntry;

/**
 * Told by its task on completion: runs CallbackTask kind 5 on its executor when the task failed.
 */
public final class FailureListenerEntry extends ListenerEntry implements OnCompleteListener {
    public final Executor executor;

    public FailureListenerEntry(Executor executor, Object listener) {
        super(listener);
        this.executor = executor;
    }

    @Override
    public void onComplete(Task task) {
        // The task is already complete when this runs, so only the exception decides; successes
        // are dropped.
        if (!task.isSuccessful()) {
            executor.execute(new CallbackTask(this, task));
        }
    }
}

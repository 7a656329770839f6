package tasks;

import java.util.concurrent.Executor;

import app.signin.CallbackTask;
import coretasks.ListenerEntry;

/**
 * Told by its task on completion: runs CallbackTask kind 4 on its executor, whatever the task's outcome.
 */
public final class CompleteListenerEntry extends ListenerEntry implements OnCompleteListener {
    public final Executor executor;

    public CompleteListenerEntry(Executor executor, Object listener) {
        super(listener);
        this.executor = executor;
    }

    @Override
    public void onComplete(Task task) {
        // Runs for success and failure alike; the task is passed along so the callback can read
        // its outcome.
        executor.execute(new CallbackTask(this, task));
    }
}

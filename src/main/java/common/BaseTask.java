package common;

import tasks.TaskCall;

/**
 * A unit of work for a service connection. run() calls execute(); an exception escaping it fails
 * the task.
 */
public abstract class BaseTask implements Runnable {
    public final TaskCall task;

    public BaseTask(TaskCall task) {
        this.task = task;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            // Only a RuntimeException is caught; an Error propagates to whoever calls run.
            task.setException(e);
        }
    }
}

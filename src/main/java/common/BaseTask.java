package common;

import androidx.appcompat.app.c_2;

/**
 * A unit of work for a service connection. run() calls execute(); an exception escaping it fails
 * the task.
 */
public abstract class BaseTask implements Runnable {
    public final c_2 task;

    public BaseTask(c_2 task) {
        this.task = task;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            task.c(e);
        }
    }
}

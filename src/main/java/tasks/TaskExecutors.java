/*
 * defaultExecutor posts each command to a main-looper Handler, so the command runs later on the
 * main thread even when it is called from there. direct runs the command at once on the calling
 * thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs on the main thread. */
    public static final Executor defaultExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** Runs on the calling thread. */
    public static final Executor direct = Runnable::run;

    private TaskExecutors() {
    }
}

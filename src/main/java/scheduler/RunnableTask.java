/*
 * Wraps a Runnable as a delayed task for a TaskQueue. It passes the delay and queue to the base
 * class and describes itself by the runnable's name, address, time and queue.
 */
package scheduler;

import debug.ObjectNames;

/** A scheduled task that executes a [Runnable]. */
public final class RunnableTask extends ScheduledTask {
  public final Runnable runnable;

  public RunnableTask(Runnable runnable, long delay, TaskQueue scheduler) {
    super(delay, scheduler);
    this.runnable = runnable;
  }

  @Override
  public void run() {
    try {
      runnable.run();
    } finally {
      // Runs even if the runnable throws, so the queue hears the task ended before the exception
      // propagates.
      queue.afterTask();
    }
  }

  @Override
  public String toString() {
    return "Task["
        + ObjectNames.simpleName(runnable)
        + '@'
        + ObjectNames.hexAddress(runnable)
        + ", "
        + time
        + ", "
        + queue
        + ']';
  }
}

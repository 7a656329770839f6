package scheduler;

/** A unit of work for a scheduler: when it was submitted and the queue it runs for. */
public abstract class ScheduledTask implements Runnable {
  /**
   * Both fields are public and mutable; the constructor stores them without checks.
   */
  public long time;
  public TaskQueue queue;

  public ScheduledTask(long time, TaskQueue queue) {
    this.time = time;
    this.queue = queue;
  }
}

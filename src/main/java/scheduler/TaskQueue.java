package scheduler;

/** The queue a task runs for; it is told when each of its tasks has ended. */
public interface TaskQueue {
  /**
   * Takes no argument, so the queue is not told which of its tasks ended.
   */
  void afterTask();
}

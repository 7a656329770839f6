/*
 * Checks that a RunnableTask runs its runnable and then calls its queue's afterTask hook, which is
 * still called when the runnable throws and the exception propagates. Also checks toString, which
 * combines the runnable's default string, the number given and the queue's string.
 */
package scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RunnableTaskTest {
  /**
   * Records calls in order so the tests can check that the runnable runs before afterTask.
   */
  final List<String> events = new ArrayList<>();
  final TaskQueue queue =
      new TaskQueue() {
        @Override
        public void afterTask() {
          events.add("afterTask");
        }

        @Override
        public String toString() {
          // Fixed text so the task's toString can be matched exactly.
          return "Queue";
        }
      };

  @Test
  public void runsItsRunnableThenTellsTheQueue() {
    Runnable runnable = () -> events.add("run");
    RunnableTask task = new RunnableTask(runnable, 42L, queue);
    task.run();
    assertEquals(List.of("run", "afterTask"), events);
    // Rebuilds the runnable's default Object.toString form, because the lambda's class name and
    // hash differ between runs.
    String hex = Integer.toHexString(System.identityHashCode(runnable));
    String name = runnable.getClass().getSimpleName();
    assertEquals("Task[" + name + "@" + hex + ", 42, Queue]", task.toString());
  }

  @Test
  public void tellsTheQueueWhenTheRunnableThrows() {
    RunnableTask task =
        new RunnableTask(
            () -> {
              throw new IllegalStateException();
            },
            0L,
            queue);
    assertThrows(IllegalStateException.class, task::run);
    // Only afterTask is logged: the runnable threw before logging anything, yet the queue was
    // still told.
    assertEquals(List.of("afterTask"), events);
  }
}

/*
 * Checks that ServiceFactory kind 3 gives a new DefaultInstance on each get. It also checks that
 * kind 7 gives an executor whose first task runs on a thread named like the default factory's
 * "pool-N-thread-1". The executor is shut down in finally so that its thread does not outlive the
 * test.
 */
package app.core;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutorService;

import org.junit.Test;

import runtime.DefaultInstance;

public class ServiceFactoryTest {
    @Test
    public void kindThreeGivesADefaultInstanceOthersASingleThreadExecutor() throws Exception {
        ServiceFactory defaults = new ServiceFactory(3);
        assertTrue(defaults.get() instanceof DefaultInstance);
        assertNotSame(defaults.get(), defaults.get());

        ExecutorService executor = (ExecutorService) new ServiceFactory(7).get();
        try {
            String thread = executor.submit(() -> Thread.currentThread().getName()).get();
            assertTrue(thread, thread.matches("pool-\\d+-thread-1"));
        } finally {
            executor.shutdown();
        }
    }
}

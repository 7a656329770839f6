/*
 * Exposes one shared default thread factory from Executors; the class cannot be instantiated.
 */
package runtime;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    public static final ThreadFactory DEFAULT = Executors.defaultThreadFactory();

    private ThreadFactories() {
    }
}

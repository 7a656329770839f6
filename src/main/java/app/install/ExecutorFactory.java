package app.install;

import app.core.ServiceFactory;

/**
 * The executor of the asset-pack work: a single-thread executor from ServiceFactory.
 */
public final class ExecutorFactory {
    /**
     * One ServiceFactory shared by everything that reads this field.
     */
    public static final ServiceFactory instance = new ServiceFactory(0);

    /**
     * Never instantiated; only the static field is used.
     */
    private ExecutorFactory() {
    }
}

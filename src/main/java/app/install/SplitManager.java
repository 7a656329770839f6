package app.install;

import common.Provider;

/**
 * The splits in storage. It holds the providers it was built with.
 */
public final class SplitManager {
    public final Provider<Storage> storage;

    /**
     * Building this does not call the storage provider.
     */
    public SplitManager(Provider<Storage> storage) {
        this.storage = storage;
    }
}

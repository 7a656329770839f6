package app.install;

import common.Provider;

/**
 * What is known about the splits in storage. It holds the providers it was built with.
 */
public final class SplitInfoManager {
    public final Provider<Storage> storage;

    /**
     * The storage provider is kept, not called.
     */
    public SplitInfoManager(Provider<Storage> storage) {
        this.storage = storage;
    }
}

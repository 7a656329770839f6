package app.install;

import common.Provider;

/**
 * Keeps track of the asset modules. It holds the providers it was built with.
 */
public final class ModuleManager {
    public final Provider<Storage> storage;
    public final Provider<SplitService> service;
    public final Provider<SyncCoordinator> syncCoordinator;
    public final Provider<Settings> settings;

    /**
     * Order must match QuadFactory kind 0, which passes its four providers by position.
     */
    public ModuleManager(Provider<Storage> storage, Provider<SplitService> service, Provider<SyncCoordinator> syncCoordinator, Provider<Settings> settings) {
        this.storage = storage;
        this.service = service;
        this.syncCoordinator = syncCoordinator;
        this.settings = settings;
    }
}

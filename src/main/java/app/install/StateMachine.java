package app.install;

import java.util.concurrent.Executor;

import common.Provider;

/**
 * Moves pack states along (see InstallUtils.canTransition). It holds the providers it was built with.
 */
public final class StateMachine {
    public final Provider<Storage> storage;
    public final Provider<SplitService> service;
    public final Provider<Settings> settings;
    public final Provider<Executor> executor;

    /**
     * Order must match QuadFactory kind 1: storage, service, settings, executor.
     */
    public StateMachine(Provider<Storage> storage, Provider<SplitService> service, Provider<Settings> settings, Provider<Executor> executor) {
        this.storage = storage;
        this.service = service;
        this.settings = settings;
        this.executor = executor;
    }
}

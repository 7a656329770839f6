/*
 * Holds the eight providers an installer draws on, in the slot order that MultiFactory uses for
 * kind 1. The constructor fetches nothing, so an installer can exist before its storage, service,
 * sync coordinator or session store has been built.
 */
package app.install;

import java.util.concurrent.Executor;

import common.Provider;

/**
 * Installs the packs of a session. It holds the providers it was built with.
 */
public final class Installer {
    public final Provider<Storage> storage;
    public final Provider<SplitService> service;
    public final Provider<SyncCoordinator> syncCoordinator;
    /**
     * Typed only as Provider<?>, so whatever it gives carries no type and must be cast where it is
     * used.
     */
    public final Provider<?> contextWrapper;
    public final Provider<StateMachine> stateMachine;
    public final Provider<Settings> settings;
    public final Provider<SessionStore> sessionStore;
    public final Provider<Executor> executor;

    /**
     * Parameter order is the contract with MultiFactory: storage is slot 0 and executor slot 7, so
     * reordering here without changing that call would silently store the wrong provider in a
     * field.
     */
    public Installer(Provider<Storage> storage, Provider<SplitService> service, Provider<SyncCoordinator> syncCoordinator, Provider<?> contextWrapper, Provider<StateMachine> stateMachine, Provider<Settings> settings, Provider<SessionStore> sessionStore, Provider<Executor> executor) {
        this.storage = storage;
        this.service = service;
        this.syncCoordinator = syncCoordinator;
        this.contextWrapper = contextWrapper;
        this.stateMachine = stateMachine;
        this.settings = settings;
        this.sessionStore = sessionStore;
        this.executor = executor;
    }
}

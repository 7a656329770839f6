/*
 * Stores the five providers a download handler needs. The constructor calls no get(), so building
 * a handler creates none of the storage, service, state machine, executor or settings; each is
 * made only when its provider is asked.
 */
package app.install;

import java.util.concurrent.Executor;

import common.Provider;

/**
 * Handles pack downloads. It holds the providers it was built with.
 */
public final class DownloadHandler {
    public final Provider<Storage> storage;
    public final Provider<SplitService> service;
    public final Provider<StateMachine> stateMachine;
    public final Provider<Executor> executor;
    public final Provider<Settings> settings;

    public DownloadHandler(Provider<Storage> storage, Provider<SplitService> service, Provider<StateMachine> stateMachine, Provider<Executor> executor, Provider<Settings> settings) {
        this.storage = storage;
        this.service = service;
        this.stateMachine = stateMachine;
        this.executor = executor;
        this.settings = settings;
    }
}

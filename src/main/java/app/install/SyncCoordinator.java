/*
 * Holds the nine providers that a sync coordinator draws on. The wiring has a cycle: this class
 * needs a pack handler, which needs a module manager, which in turn needs a sync coordinator.
 * Neither constructor asks its providers, so building one does not build the other.
 */
package app.install;

import android.content.Context;

import java.util.concurrent.Executor;

import common.Provider;
import data.DataSource;

/**
 * Coordinates pack syncs with the service. It holds the providers it was built with.
 */
public final class SyncCoordinator {
    public final Provider<Context> context;
    public final Provider<StateMachine> stateMachine;
    public final Provider<PackHandler> packHandler;
    public final Provider<SplitService> service;
    public final Provider<Settings> settings;
    public final Provider<SessionStore> sessionStore;
    public final Provider<DataSource> dataSource;
    public final Provider<Executor> executor;
    /**
     * Typed as Provider<?>; ConstantFactory gives the same object on every get.
     */
    public final Provider<?> constant;

    public SyncCoordinator(Provider<Context> context, Provider<StateMachine> stateMachine, Provider<PackHandler> packHandler, Provider<SplitService> service, Provider<Settings> settings, Provider<SessionStore> sessionStore, Provider<DataSource> dataSource, Provider<Executor> executor, Provider<?> constant) {
        this.context = context;
        this.stateMachine = stateMachine;
        this.packHandler = packHandler;
        this.service = service;
        this.settings = settings;
        this.sessionStore = sessionStore;
        this.dataSource = dataSource;
        this.executor = executor;
        this.constant = constant;
    }
}

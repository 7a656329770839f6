/*
 * Makes a new DownloadHandler on each get, passing its five raw providers through in the same
 * order. Because the fields are raw Provider, a provider in the wrong slot is not caught when the
 * handler is built.
 */
package app.install;

import common.Provider;

public final class DownloadHandlerFactory implements Provider<DownloadHandler> {
    public final Provider storage;
    public final Provider service;
    public final Provider stateMachine;
    public final Provider executor;
    public final Provider settings;

    public DownloadHandlerFactory(Provider storage, Provider service, Provider stateMachine, Provider executor, Provider settings) {
        this.storage = storage;
        this.service = service;
        this.stateMachine = stateMachine;
        this.executor = executor;
        this.settings = settings;
    }

    /**
     * Nothing is cached, so two calls give two separate handlers that share the same providers.
     */
    @Override
    public DownloadHandler get() {
        return new DownloadHandler(storage, service, stateMachine, executor, settings);
    }
}

/*
 * Each get makes a new ServiceClient from the context and settings providers, so each SplitService
 * has its own queue to the pack service.
 */
package app.install;

import common.Provider;

/**
 * Makes a SplitService: a ServiceClient for the given context and settings.
 */
public final class SplitServiceFactory implements Provider<SplitService> {
    public final Provider packageName;
    public final Provider syncCoordinator;
    public final Provider settings;
    public final Provider context;
    public final Provider session;
    public final Provider executor;

    public SplitServiceFactory(Provider packageName, Provider syncCoordinator, Provider settings, Provider context, Provider session, Provider executor) {
        this.packageName = packageName;
        this.syncCoordinator = syncCoordinator;
        this.settings = settings;
        this.context = context;
        this.session = session;
        this.executor = executor;
    }

    @Override
    public SplitService get() {
        // The other four providers are stored but are not passed to the client.
        return new ServiceClient(context, settings);
    }
}

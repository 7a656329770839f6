/*
 * Makes a new SyncCoordinator on each get from nine raw providers kept in constructor order.
 */
package app.install;

import common.Provider;

public final class SyncCoordinatorFactory implements Provider<SyncCoordinator> {
    public final Provider[] providers;

    public SyncCoordinatorFactory(Provider context, Provider stateMachine, Provider packHandler, Provider service, Provider settings, Provider sessionStore, Provider dataSource, Provider executor, Provider constant) {
        this.providers = new Provider[] {context, stateMachine, packHandler, service, settings, sessionStore, dataSource, executor, constant};
    }

    @Override
    public SyncCoordinator get() {
        Provider[] p = providers;
        // Slots 0 to 8 map one-to-one onto the SyncCoordinator parameters, so the array order must
        // follow that constructor.
        return new SyncCoordinator(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8]);
    }
}

/*
 * Builds one of two eight-provider objects, chosen by kind, from one stored array. Each get makes
 * a new instance. The same slot means different things per kind, so callers must pass providers in
 * the target constructor's order.
 */
package app.install;

import common.Provider;

/**
 * Builds, by kind, what depends on eight providers: 0 PackHandler, 1 Installer.
 */
public final class MultiFactory implements Provider<Object> {
    public final Provider[] providers;
    public final int kind;

    public MultiFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, Provider sixth, Provider seventh, Provider eighth, int kind) {
        // Slot i of the array is the i-th constructor argument; for kind 0, slot 0 is
        // PackHandler's state machine, and for kind 1 it is Installer's storage.
        this.providers = new Provider[] {first, second, third, fourth, fifth, sixth, seventh, eighth};
        this.kind = kind;
    }

    @Override
    public Object get() {
        Provider[] p = providers;
        switch (kind) {
            case 0:
                return new PackHandler(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]);
            case 1:
                return new Installer(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]);
            default:
                // A bad kind is caught only here, when get is called, not when the factory is
                // made.
                throw new AssertionError(kind);
        }
    }
}

/*
 * Picks by kind which two-provider object to make, and makes a new one on each get; first and
 * second change meaning with the kind.
 */
package app.install;

import common.Provider;

/**
 * Builds, by kind, what depends on two providers: 0 ServiceClient, 1 Storage.
 */
public final class PairFactory implements Provider<Object> {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public PairFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // For kind 0, first is the context provider and second the settings provider, in
                // the order ServiceClient's constructor takes them.
                return new ServiceClient(first, second);
            case 1:
                // For kind 1, first is the context provider and second the session provider.
                return new Storage(first, second);
            default:
                throw new AssertionError(kind);
        }
    }
}

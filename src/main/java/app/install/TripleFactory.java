package app.install;

import common.Provider;

/**
 * Builds, by kind, what depends on three providers: 1 FetchHandler; 2 the SplitService, which is
 * the ServiceClient of the second provider.
 */
public final class TripleFactory implements Provider<Object> {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public TripleFactory(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return new FetchHandler(first, second, third);
            case 2:
                // Uses only the second provider and casts its value; one that is not a
                // SplitService throws ClassCastException.
                return (SplitService) second.get();
            default:
                // Kind 0 is not handled and fails here.
                throw new AssertionError(kind);
        }
    }
}

/*
 * Picks by kind which four-provider object to make, and makes a new one on each get.
 */
package app.install;

import common.Provider;

/**
 * Builds, by kind, what depends on four providers: 0 ModuleManager, 1 StateMachine.
 */
public final class QuadFactory implements Provider<Object> {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final int kind;

    public QuadFactory(Provider first, Provider second, Provider third, Provider fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // For ModuleManager, the third slot is the sync coordinator and the fourth is
                // settings.
                return new ModuleManager(first, second, third, fourth);
            case 1:
                // For StateMachine, the same third slot is settings and the fourth is the
                // executor, so the caller's order must change with the kind.
                return new StateMachine(first, second, third, fourth);
            default:
                throw new AssertionError(kind);
        }
    }
}

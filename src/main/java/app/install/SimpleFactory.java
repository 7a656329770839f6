/*
 * Picks by kind which one-provider object to make; kind 0 and anything above 4 fail. Kinds 1 to 3
 * take a provider but do not ask it.
 */
package app.install;

import android.content.Context;

import common.Provider;

/**
 * Builds, by kind, what depends on one provider: 1 SplitInfoManager, 2 Session, 3 SplitManager,
 * 4 the package name.
 */
public final class SimpleFactory implements Provider<Object> {
    public final Provider first;
    public final int kind;

    public SimpleFactory(Provider first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return new SplitInfoManager(first);
            case 2:
                return new Session(first);
            case 3:
                return new SplitManager(first);
            case 4:
                // Kind 4 asks the provider at once and needs it to give a Context, or the cast
                // fails; the result is a String, not an object.
                return ((Context) first.get()).getPackageName();
            default:
                // An unknown kind is caught only here, when get is called.
                throw new AssertionError(kind);
        }
    }
}

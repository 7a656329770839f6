package app.install;

import android.content.Context;

import common.Provider;

/**
 * The asset-pack session of this app. It holds the providers it was built with.
 */
public final class Session {
    public final Provider<Context> context;

    /**
     * Stores the context provider without calling it.
     */
    public Session(Provider<Context> context) {
        this.context = context;
    }
}

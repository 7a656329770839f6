package app.install;

import android.content.Context;

import common.Provider;

/**
 * Where the packs of a session are kept on the device. It holds the providers it was built with.
 */
public final class Storage {
    public final Provider<Context> context;
    public final Provider<Session> session;

    /**
     * Order must match PairFactory kind 1: context first, then session.
     */
    public Storage(Provider<Context> context, Provider<Session> session) {
        this.context = context;
        this.session = session;
    }
}

/*
 * Hands out the application Context that AppConfig captured, so every object built from this
 * provider shares that one long-lived context.
 */
package app.install;

import android.content.Context;

import common.Provider;

public final class ContextFactory implements Provider<Context> {
    public final AppConfig appConfig;

    public ContextFactory(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public Context get() {
        return appConfig.context;
    }
}

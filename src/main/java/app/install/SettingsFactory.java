/*
 * The shared instance holds no state, and each get returns a new Settings object.
 */
package app.install;

import common.Provider;

public final class SettingsFactory implements Provider<Settings> {
    public static final SettingsFactory instance = new SettingsFactory();

    @Override
    public Settings get() {
        return new Settings();
    }
}

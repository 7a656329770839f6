/*
 * The shared instance holds no state; each get makes a new, separate SessionStore, so any code
 * that needs one store must keep it.
 */
package app.install;

import common.Provider;

public final class SessionStoreFactory implements Provider<SessionStore> {
    public static final SessionStoreFactory instance = new SessionStoreFactory();

    @Override
    public SessionStore get() {
        return new SessionStore();
    }
}

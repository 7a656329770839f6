package app.install;

/**
 * The stored sessions.
 */
public final class SessionStore {
}

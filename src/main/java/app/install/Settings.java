package app.install;

/**
 * The asset-pack settings.
 */
public final class Settings {
}

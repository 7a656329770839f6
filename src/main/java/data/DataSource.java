package data;

/**
 * The source the asset packs are fetched from.
 */
public final class DataSource {
}

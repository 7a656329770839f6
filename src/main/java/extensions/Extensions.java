package extensions;

/**
 * Image paths in the app's data point at images bundled in its assets.
 */
public final class Extensions {
    public static final String ASSET_ROOT = "file:///android_asset/";

    private Extensions() {
    }

    public static String toImageUrl(String imgPath) {
        return ASSET_ROOT + imgPath;
    }
}

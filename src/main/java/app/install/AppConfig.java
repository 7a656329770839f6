package app.install;

import android.content.Context;

/**
 * What the asset-pack graph is built from: the application Context.
 */
public final class AppConfig {
    public final Context context;

    public AppConfig(Context context) {
        // Only the application Context is kept, so an Activity passed here is not held.
        this.context = context.getApplicationContext();
    }
}

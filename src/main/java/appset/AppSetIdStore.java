package appset;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * The app set ID kept on the device, in the app's preferences: the ID ("app_set_id"), its
 * creation time and its expiry. refreshExpiry moves the expiry to 13 months (390 days) from now.
 */
public final class AppSetIdStore {
    /**
     * 390 days is 33,696,000,000 ms.
     */
    public static final long LIFETIME = TimeUnit.DAYS.toMillis(390);

    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public static void refreshExpiry(Context context) throws AppSetIdException {
        // commit writes synchronously and returns false on failure, which becomes an
        // AppSetIdException here.
        if (!preferences(context).edit().putLong("app_set_id_expiry_time", System.currentTimeMillis() + LIFETIME).commit()) {
            throw new AppSetIdException("Failed to store the app set ID expiry time.");
        }
    }

    /** The stored expiry, or -1 when there is none. */
    public long getExpiryTime() {
        return preferences(context).getLong("app_set_id_expiry_time", -1);
    }
}

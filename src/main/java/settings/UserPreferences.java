/*
 * Keeps the rated flag and the liked item ids in static fields, loaded from and saved to a private
 * SharedPreferences file. Ids are stored as a set of strings, because SharedPreferences has no set
 * of longs, and load parses each one back with Long.valueOf.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's own choices, kept in SharedPreferences: whether the app was rated and the ids of the
 * liked items. load reads them, save writes them.
 */
public final class UserPreferences {
    public static final UserPreferences instance = new UserPreferences();
    public static final String FILE = "user_preferences";

    public static boolean rated;
    public static Set<Long> likedItemIds = new HashSet<>();

    private UserPreferences() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void load(Context context) {
        SharedPreferences preferences = preferences(context);
        rated = preferences.getBoolean("rated", false);
        // A new set replaces the old one rather than clearing it, so a reference taken before load
        // keeps the old contents.
        likedItemIds = new HashSet<>();
        for (String id : preferences.getStringSet("liked_item_ids", new HashSet<>())) {
            likedItemIds.add(Long.valueOf(id));
        }
    }

    public static void save(Context context) {
        Set<String> ids = new HashSet<>();
        for (Long id : likedItemIds) {
            ids.add(String.valueOf(id));
        }
        // apply writes asynchronously, so this call returns before the file is written.
        preferences(context).edit().putBoolean("rated", rated).putStringSet("liked_item_ids", ids).apply();
    }
}

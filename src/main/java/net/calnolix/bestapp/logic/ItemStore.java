/*
 * Reads the bundled items.json asset into a list of Item objects, in file order, and marks each
 * one liked when its id is in UserPreferences.likedItemIds. The asset is read fully into memory,
 * decoded as UTF-8 and parsed as one JSON array, with one Item per element. UserPreferences.load
 * should run first so that the static set holds the saved likes.
 */
package net.calnolix.bestapp.logic;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.calnolix.bestapp.logic.pojo.Item;

import settings.UserPreferences;

/**
 * The feed's items, from the data file assets/items.json that ships with the app. Each item's
 * userLike is set from UserPreferences.likedItemIds.
 */
public final class ItemStore {
    public static final String FILE = "items.json";

    private ItemStore() {
    }

    public static List<Item> load(Context context) {
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns -1 at the end of the stream,
            // since the asset's size is not known up front.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<Item> items = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                Item item = new Item(array.getJSONObject(i));
                item.setUserLike(UserPreferences.likedItemIds.contains(item.getId()));
                items.add(item);
            }
            return items;
        } catch (IOException | JSONException e) {
            // Read and parse failures both become one unchecked exception, so callers have no
            // checked exception to handle.
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
    }
}

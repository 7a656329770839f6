/*
 * Holds one feed item parsed from a JSON object by its constructor; every field except userLike is
 * fixed once built. Each scalar key is read with a strict getter and must be present. The imgs,
 * achievements and purchases arrays are required too, though they may be empty. Nested entries are
 * parsed by Achievements and Purchases, so one bad entry anywhere makes the whole item fail with
 * JSONException. userLike starts false and is set afterwards from the saved likes.
 */
package net.calnolix.bestapp.logic.pojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the feed, read from the app's data. Counts are kept as the strings the data gives;
 * userLike is the user's own like.
 */
public final class Item {
    private final long id;
    private final String title;
    private final String author;
    private final String description;
    private final String url;
    private final String type;
    private final String like;
    private final String fav;
    private final String dislike;
    /**
     * These lists start empty and are filled by the constructor. The getters return these same
     * lists rather than copies, so a caller that changes one changes the item.
     */
    private final List<String> imgs = new ArrayList<>();
    private final String online;
    private final String visits;
    private final String created;
    private final String max;
    private final List<Achievements> achievements = new ArrayList<>();
    private final List<Purchases> purchases = new ArrayList<>();
    /**
     * This field is not read from JSON; ItemStore sets it after construction from
     * UserPreferences.likedItemIds.
     */
    private boolean userLike;

    public Item(JSONObject json) throws JSONException {
        id = json.getLong("id");
        title = json.getString("title");
        author = json.getString("author");
        description = json.getString("description");
        url = json.getString("url");
        type = json.getString("type");
        // getString also turns a JSON number into its text, so like, fav and dislike stay as
        // strings whichever form the data uses.
        like = json.getString("like");
        fav = json.getString("fav");
        dislike = json.getString("dislike");
        online = json.getString("online");
        visits = json.getString("visits");
        created = json.getString("created");
        max = json.getString("max");
        JSONArray array = json.getJSONArray("imgs");
        for (int i = 0; i < array.length(); i++) {
            imgs.add(array.getString(i));
        }
        array = json.getJSONArray("achievements");
        for (int i = 0; i < array.length(); i++) {
            achievements.add(new Achievements(array.getJSONObject(i)));
        }
        array = json.getJSONArray("purchases");
        for (int i = 0; i < array.length(); i++) {
            purchases.add(new Purchases(array.getJSONObject(i)));
        }
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getLike() {
        return like;
    }

    public String getFav() {
        return fav;
    }

    public String getDislike() {
        return dislike;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public boolean getUserLike() {
        return userLike;
    }

    public void setUserLike(boolean userLike) {
        this.userLike = userLike;
    }

    public String getOnline() {
        return online;
    }

    public String getVisits() {
        return visits;
    }

    public String getCreated() {
        return created;
    }

    public String getMax() {
        return max;
    }

    public List<Achievements> getAchievements() {
        return achievements;
    }

    public List<Purchases> getPurchases() {
        return purchases;
    }
}

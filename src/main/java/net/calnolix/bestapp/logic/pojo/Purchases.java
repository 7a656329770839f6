/*
 * Holds one purchasable entry of an item, parsed from a JSON object. title, imgUrl and cost are
 * required strings, so a missing key throws JSONException, and cost stays text rather than a
 * number.
 */
package net.calnolix.bestapp.logic.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Something that can be bought in an item.
 */
public final class Purchases {
    private final String title;
    private final String imgUrl;
    private final String cost;

    public Purchases(JSONObject json) throws JSONException {
        title = json.getString("title");
        imgUrl = json.getString("imgUrl");
        cost = json.getString("cost");
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCost() {
        return cost;
    }
}

/*
 * Holds one achievement parsed from a JSON object. All five keys are read with strict getters, so
 * a missing or mistyped key throws JSONException and no object is made. Only rate is numeric;
 * pastDay and total stay as the strings given.
 */
package net.calnolix.bestapp.logic.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An achievement of an item: rate is the share of players who have it, 0 to 1.
 */
public final class Achievements {
    private final String title;
    private final String imgUrl;
    private final double rate;
    private final String pastDay;
    private final String total;

    public Achievements(JSONObject json) throws JSONException {
        title = json.getString("title");
        imgUrl = json.getString("imgUrl");
        rate = json.getDouble("rate");
        pastDay = json.getString("pastDay");
        total = json.getString("total");
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getRate() {
        return rate;
    }

    public String getPastDay() {
        return pastDay;
    }

    public String getTotal() {
        return total;
    }
}

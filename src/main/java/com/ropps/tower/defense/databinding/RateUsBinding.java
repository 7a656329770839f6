/*
 * Binding of the rate-us card that keeps its rating bar, for reading the chosen rating.
 */
package com.ropps.tower.defense.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of rate_us; the send listener reads the rating bar.
 */
public final class RateUsBinding {
    public final RatingBar ratingBar;

    /**
     * Of the eight views it is given, ratingBar is the one stored as a field.
     */
    public RateUsBinding(CardView root, Button hide, ImageView image, CardView imageCard, RatingBar ratingBar, Button send, TextView text, TextView title) {
        this.ratingBar = ratingBar;
    }
}

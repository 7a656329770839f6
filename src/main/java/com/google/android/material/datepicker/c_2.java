package com.google.android.material.datepicker;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of rate_us; the send listener reads the rating bar as f.
 */
public final class c_2 {
    public final RatingBar f;

    public c_2(CardView root, Button hide, ImageView image, CardView imageCard, RatingBar ratingBar, Button send, TextView text, TextView title) {
        this.f = ratingBar;
    }
}

/*
 * Holds the eleven views of one item row so an adapter can fill them without looking each one up
 * again; the constructor only stores what it is given, and getRoot hands back the outer card that
 * holds the rest.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of an item row: item_feed (which 0) or item_user (which 1).
 */
public final class IncludeTopCardBinding {
    public final CardView root;
    public final TextView dislike;
    public final ImageView image;
    public final CardView imageCard;
    public final TextView like;
    public final LinearLayout linearLayout;
    public final TextView play;
    public final TextView subTitle;
    public final TextView title;
    public final ImageView userLike;
    /**
     * Stored exactly as passed; nothing here checks that it is 0 or 1, so any other number passes
     * through unchanged.
     */
    public final int which;

    public IncludeTopCardBinding(CardView root, TextView dislike, ImageView image, CardView imageCard, TextView like, LinearLayout linearLayout, TextView play, TextView subTitle, TextView title, ImageView userLike, int which) {
        this.root = root;
        this.dislike = dislike;
        this.image = image;
        this.imageCard = imageCard;
        this.like = like;
        this.linearLayout = linearLayout;
        this.play = play;
        this.subTitle = subTitle;
        this.title = title;
        this.userLike = userLike;
        this.which = which;
    }

    /**
     * Returned as a plain View, so callers that only attach or show the row need not depend on
     * CardView.
     */
    public View getRoot() {
        return root;
    }
}

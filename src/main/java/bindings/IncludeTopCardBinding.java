/*
 * Holds the views of the item screen's top card as fields, so screen code reaches the title, image
 * and the like, dislike and play labels without looking them up.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of include_top_card, the top of the item screen. topCard is the root again.
 */
public final class IncludeTopCardBinding {
    public final FrameLayout root;
    public final TextView dislike;
    public final ImageView image;
    public final CardView imageCard;
    public final TextView like;
    public final LinearLayout linearLayout;
    public final TextView play;
    public final TextView subTitle;
    public final TextView title;
    public final FrameLayout topCard;

    /**
     * Only stores each reference; arguments of the same type are told apart by position alone, so
     * passing like and dislike swapped compiles and binds each label to the other's view.
     */
    public IncludeTopCardBinding(FrameLayout root, TextView dislike, ImageView image, CardView imageCard, TextView like, LinearLayout linearLayout, TextView play, TextView subTitle, TextView title, FrameLayout topCard) {
        this.root = root;
        this.dislike = dislike;
        this.image = image;
        this.imageCard = imageCard;
        this.like = like;
        this.linearLayout = linearLayout;
        this.play = play;
        this.subTitle = subTitle;
        this.title = title;
        this.topCard = topCard;
    }
}

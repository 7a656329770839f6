/*
 * Holds the views of one achievement row as fields for the code that fills it: the image in its
 * card, the title, and the rarity and received counts.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_achievement.
 */
public final class ItemAchievementBinding {
    public final ConstraintLayout root;
    public final TextView achievementsRarity;
    public final TextView achievementsReceived;
    public final TextView achievementsTotalReceived;
    public final ImageView image;
    public final CardView imageCard;
    public final TextView title;

    /**
     * Only stores the given views; the three count TextViews sit side by side in the parameter
     * list, so they must come in field order or each count lands in the wrong label.
     */
    public ItemAchievementBinding(ConstraintLayout root, TextView achievementsRarity, TextView achievementsReceived, TextView achievementsTotalReceived, ImageView image, CardView imageCard, TextView title) {
        this.root = root;
        this.achievementsRarity = achievementsRarity;
        this.achievementsReceived = achievementsReceived;
        this.achievementsTotalReceived = achievementsTotalReceived;
        this.image = image;
        this.imageCard = imageCard;
        this.title = title;
    }
}

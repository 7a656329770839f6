/*
 * Holds the views of one purchase row: its image, title and cost label.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of item_purchases.
 */
public final class ItemPurchasesBinding {
    public final LinearLayout root;
    public final TextView cost;
    public final ImageView image;
    public final TextView title;

    public ItemPurchasesBinding(LinearLayout root, TextView cost, ImageView image, TextView title) {
        this.root = root;
        this.cost = cost;
        this.image = image;
        this.title = title;
    }

    /**
     * Returns the row's root LinearLayout typed as a plain View, so callers need not know the
     * layout type.
     */
    public View getRoot() {
        return root;
    }
}

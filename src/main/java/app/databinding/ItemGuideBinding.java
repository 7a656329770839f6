/*
 * Holds the outer layout and the image, text and title views of one guide item in final fields, so
 * callers can set them directly instead of searching the row each time.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of item_guide.
 */
public final class ItemGuideBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView text;
    public final TextView title;

    public ItemGuideBinding(LinearLayout root, ImageView image, TextView text, TextView title) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.title = title;
    }
}

/*
 * Shows guide entries in a RecyclerView from three parallel lists, where each position takes its
 * title, text and image from the same index of each list. onCreateViewHolder inflates item_guide
 * and binds its image, text and title views into an ItemGuideBinding. onBindViewHolder fills those
 * views and starts a Coil image load. The number of rows follows titles alone, and shorter text or
 * image lists yield null for positions past their end.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.ropps.tower.defense.R;

import app.databinding.ItemGuideBinding;
import app.item.rating.ImageLoadRequests;
import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for guide entries built from parallel lists of titles, texts and images.
 */ 
public final class GuideAdapter extends RecyclerView.Adapter {
    
    /**
     * Sets the row count; subTitles and images are indexed by the same position but may be
     * shorter.
     */
    public List<String> titles;
    public List<String> subTitles;
    public List<String> images;

    public GuideAdapter(List<String> titles, List<String> subTitles, List<String> images) {
        this.titles = titles;
        this.subTitles = subTitles;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false);
        // id is updated before each lookup so the exception below names whichever view was missing
        // first; e.g. a layout without text ends with id equal to R.id.text.
        int id = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    // item_guide's root must be a LinearLayout for this cast to succeed.
                    LinearLayout root = (LinearLayout) rootView;
                    ItemGuideBinding binding = new ItemGuideBinding(root, image, text, title);
                    return new GuideViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Any of the three values may be null. A null title leaves that view's previous text in
        // place; a null text clears the view, so a recycled row shows no earlier entry's text.
        String currentTitle = CollectionsKt.getOrNull(titles, position);
        String currentSubTitle = CollectionsKt.getOrNull(subTitles, position);
        // getOrNull returns null for a position past a list's end; e.g. with three titles and two
        // images, position 2 gets a null image.
        String currentImage = CollectionsKt.getOrNull(images, position);

        // The cast holds because onCreateViewHolder builds only GuideViewHolder instances.
        GuideViewHolder guideViewHolder = (GuideViewHolder)holder;

        if (currentTitle != null) {
            guideViewHolder.binding.title.setText(currentTitle);
        }

        if (currentSubTitle != null) {
            guideViewHolder.binding.text.setText(currentSubTitle);
        } else {
            guideViewHolder.binding.text.setText(null);
        }

        ImageView imageView = guideViewHolder.binding.image;

        Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");

        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");

        ImageLoader imageLoader = Coil.imageLoader(context);

        Context context1 = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");

        // The image value is passed to data as is, null included, and the request goes through
        // loadImageInto like any other.
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context1)
                .data(currentImage);

        ImageLoadRequests.loadImageInto(requestBuilder, imageView, imageLoader);
    }

    @Override
    public int getItemCount() {
        // Only titles decides the count, so entries missing from the other two lists still get a
        // row.
        return titles.size();
    }

    /**
     * Wraps the binding so each bind reaches the three views directly; onBindViewHolder casts
     * every holder to this type.
     */
    public final class GuideViewHolder extends RecyclerView.ViewHolder {
        public final ItemGuideBinding binding;

        public GuideViewHolder(ItemGuideBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}

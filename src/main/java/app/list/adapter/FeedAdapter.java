/*
 * Shows a list of Item records as cards in a RecyclerView, one row per list element.
 * onCreateViewHolder inflates the item_feed layout, looks up each required child view and wraps
 * them in an IncludeTopCardBinding held by a FeedViewHolder. onBindViewHolder then reads the Item
 * at the row's position and fills the title, author line, like and dislike counts, a heart icon
 * and the first picture, loading images through Coil. The items list is read on every count and
 * bind, so changes to it take effect when RecyclerView next queries the adapter.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;

import com.ropps.tower.defense.R;

import app.databinding.IncludeTopCardBinding;
import formatting.Formatter;
import app.item.listener.ItemListener;
import app.item.rating.ActionClickListener;
import app.item.rating.ImageLoadRequests;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;

/**
 * Adapter for a list of items in the feed.
 */
public final class FeedAdapter extends RecyclerView.Adapter {

    /**
     * Holds the binding made in onCreateViewHolder so each bind reaches the row's views without
     * new lookups; onBindViewHolder casts every holder it receives to this type.
     */
    public final class FeedViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final IncludeTopCardBinding binding;

        public FeedViewHolder(IncludeTopCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The constructor stores the caller's list reference, which is read by index on each bind and
     * by size in getItemCount, so the caller must keep its contents in step with what RecyclerView
     * has been told.
     */
    public List<Item> items;
    /**
     * Stored as given; the click listener built on each bind receives the whole adapter rather
     * than this field.
     */
    public ItemListener listener;

    /**
     * Constructor for the FeedAdapter.
     *
     * @param items - the list of items
     * @param listener - the item listener
     */
    public FeedAdapter(List<Item> items, ItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws if RecyclerView hands in a null parent, before any inflation happens.
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
        // id is set to each view's resource id just before that view is looked up, so a failed
        // lookup leaves it naming the missing view; e.g. if play is absent, id is still R.id.play
        // when the nesting falls through to the exception.
        int id = R.id.dislike;
        TextView dislike = (TextView) ViewBindings.findChildViewById(rootView, R.id.dislike);
        if (dislike != null) {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image != null) {
                id = R.id.imageCard;
                CardView imageCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.imageCard);
                if (imageCard != null) {
                    id = R.id.like;
                    TextView like = (TextView) ViewBindings.findChildViewById(rootView, R.id.like);
                    if (like != null) {
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);
                        if (linearLayout != null) {
                            id = R.id.play;
                            TextView play = (TextView) ViewBindings.findChildViewById(rootView, R.id.play);
                            if (play != null) {
                                id = R.id.subTitle;
                                TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subTitle);
                                if (subTitle != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                    if (title != null) {
                                        id = R.id.userLike;
                                        ImageView userLike = (ImageView) ViewBindings.findChildViewById(rootView, R.id.userLike);
                                        if (userLike != null) {
                                            // The layout's root must be a CardView; any other root
                                            // type makes this cast throw ClassCastException.
                                            CardView root = (CardView) rootView;
                                            IncludeTopCardBinding binding = new IncludeTopCardBinding(root, dislike, image, imageCard,
                                                    like, linearLayout, play, subTitle, title, userLike, 0);
                                            return new FeedViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // position must lie inside items; a list that shrank without RecyclerView being told makes
        // get throw IndexOutOfBoundsException.
        Item item = items.get(position);
        // Throws if the list holds null at this position, so the code below never works on a null
        // item.
        Intrinsics.checkNotNullParameter(item, "item");

        // The cast holds because onCreateViewHolder creates no other holder type.
        FeedViewHolder viewHolder = (FeedViewHolder)holder;

        viewHolder.binding.title.setText(item.getTitle());
        // The author value is inserted into the R.string.author format string, resolved through
        // the row's context.
        viewHolder.binding.subTitle.setText(
                viewHolder.binding.getRoot().getContext().getString(
                        R.string.author, item.getAuthor()
                )
        );

        ImageView imageView;
        ImageLoader imageLoader;
        Integer data;
        Context context;

        // Both branches target the same userLike view and differ only in the drawable: a filled
        // heart when getUserLike returns true, an outline otherwise.
        if (item.getUserLike()) {
            imageView = viewHolder.binding.userLike;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");

            Context contextImageView = imageView.getContext();
            // checkNotNullExpressionValue throws NullPointerException carrying this message text
            // if the value is null; otherwise it has no effect.
            Intrinsics.checkNotNullExpressionValue(contextImageView, "fun ImageView.load(\n    \u2026Id, imageLoader, builder)");
            imageLoader = Coil.imageLoader(contextImageView);
            data = R.drawable.heart_fill_small;

            context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
        } else {
            imageView = viewHolder.binding.userLike;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");

            Context contextImageView = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(contextImageView, "fun ImageView.load(\n    \u2026Id, imageLoader, builder)");
            imageLoader = Coil.imageLoader(contextImageView);
            data = R.drawable.heart_outline_small;

            context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
        }

        // A request is enqueued on every bind, so a recycled row is given the icon for its current
        // item rather than keeping the previous one.
        ImageRequest request = new ImageRequest.Builder(context)
                .data(data)
                .target(imageView)
                .build();
        imageLoader.enqueue(request);

        // A like value of exactly "0" falls back to fav; e.g. like "0" with fav "12" shows
        // Formatter.format("12"), while like "5" shows Formatter.format("5"). areEqual is
        // null-safe, so a null like takes the first branch.
        if (!Intrinsics.areEqual(item.getLike(), "0")) {
            viewHolder.binding.like.setText(Formatter.format(item.getLike()));
        } else {
            viewHolder.binding.like.setText(Formatter.format(item.getFav()));
        }

        // A dislike value of exactly "0" shows "-" instead of a number; every other value, null
        // included, goes through Formatter.format.
        if (!Intrinsics.areEqual(item.getDislike(), "0")) {
            viewHolder.binding.dislike.setText(Formatter.format(item.getDislike()));
        } else {
            viewHolder.binding.dislike.setText("-");
        }

        // Only the first image is loaded. An empty list cancels the view's pending request and clears
        // it, so a recycled row shows no earlier item's picture.
        if (!item.getImgs().isEmpty()) {
            ImageView image = viewHolder.binding.image;
            Intrinsics.checkNotNullExpressionValue(image, "binding.image");

            // The isEmpty check above guarantees an element exists at index 0.
            final String src = item.getImgs().get(0);

            Context contextImage = image.getContext();
            Intrinsics.checkNotNullExpressionValue(contextImage, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
            ImageLoader imageLoaderForImage = Coil.imageLoader(contextImage);
            Context contextImageRequest = image.getContext();
            Intrinsics.checkNotNullExpressionValue(contextImageRequest, "context");
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(contextImageRequest)
                    .data(src);

            // loadImageInto receives the builder with only its data set, together with the target
            // view and Coil's loader for that view's context.
            ImageLoadRequests.loadImageInto(imageRequestBuilder, image, imageLoaderForImage);
        } else {
            CoilUtils.clear(viewHolder.binding.image);
            viewHolder.binding.image.setImageDrawable(null);
        }

        // A new listener is set on each bind, replacing the one a recycled row had, so clicks
        // carry the item now shown at this position.
        viewHolder.binding.getRoot().setOnClickListener(
                new ActionClickListener(this, item)
        );
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from items.size(), so it tracks the list at the moment
        // RecyclerView asks.
        return items.size();
    }
}

/*
 * Shows Item records as cards built from the item_user layout, using the same
 * IncludeTopCardBinding shape as the feed cards. onCreateViewHolder looks up each required child
 * view, failing with the missing view's name, and wraps the result in a UserViewHolder.
 * onBindViewHolder fills the title, author line, heart icon, like and dislike text and the first
 * picture, then sets a click listener for the row. Like and dislike values are shown as the raw
 * strings from the item, with no formatting step.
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
import app.item.listener.ItemListener;
import app.item.rating.ActionClickListener;
import app.item.rating.ImageLoadRequests;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;

public final class UserAdapter extends RecyclerView.Adapter{


    /**
     * Kept by reference and read on every bind and count; every position RecyclerView asks for
     * must lie inside it.
     */
    public List<Item> items;
    /**
     * Stored as given; each row's click listener is built from the adapter itself, not from this
     * field.
     */
    public ItemListener listener;

    public UserAdapter(List<Item> items, ItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fails on a null parent before anything is inflated.
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        // Before each lookup, id takes that view's resource id; if the lookup returns null the
        // nesting falls through with id still naming it, e.g. a layout without subTitle ends with
        // id equal to R.id.subTitle.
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
                                            // A root in item_user that is not a CardView makes
                                            // this cast throw ClassCastException.
                                            CardView root = (CardView) rootView;
                                            IncludeTopCardBinding binding = new IncludeTopCardBinding(root, dislike, image, imageCard,
                                                    like, linearLayout, play, subTitle, title, userLike, 1);
                                            return new UserViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the message carries the resource name of the view
        // that was missing.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The cast holds since onCreateViewHolder builds only UserViewHolder instances.
        UserAdapter.UserViewHolder userViewHolder = (UserAdapter.UserViewHolder)holder;

        // Throws IndexOutOfBoundsException if items shrank without RecyclerView being told.
        Item item = items.get(position);
        // Throws when the list holds null at this position.
        Intrinsics.checkNotNullParameter(item, "item");

        userViewHolder.binding.title.setText(item.getTitle());
        // R.string.author is formatted with the author value using the row's context.
        userViewHolder.binding.subTitle.setText(
                userViewHolder.binding.getRoot().getContext().getString(
                        R.string.author, item.getAuthor()
                )
        );

        ImageView imageView;
        ImageLoader imageLoader;
        Integer data;
        Context context;

        // The branch only picks the drawable for userLike: the filled heart when getUserLike
        // returns true, the outline otherwise.
        if (item.getUserLike()) {
            imageView = userViewHolder.binding.userLike;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");

            Context contextImageView = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(contextImageView, "fun ImageView.load(\n    \u2026Id, imageLoader, builder)");
            imageLoader = Coil.imageLoader(contextImageView);
            data = R.drawable.heart_fill_small;

            context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
        } else {
            imageView = userViewHolder.binding.userLike;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");

            Context contextImageView = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(contextImageView, "fun ImageView.load(\n    \u2026Id, imageLoader, builder)");
            imageLoader = Coil.imageLoader(contextImageView);
            data = R.drawable.heart_outline_small;

            context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
        }

        // Enqueued on every bind, so a recycled row gets its own item's heart instead of keeping
        // the previous one.
        ImageRequest request = new ImageRequest.Builder(context)
                .data(data)
                .target(imageView)
                .build();
        imageLoader.enqueue(request);

        // Shown unformatted: a like value other than "0" appears as is, while exactly "0" switches
        // to fav; e.g. like "0" with fav "7" shows "7".
        if (!Intrinsics.areEqual(item.getLike(), "0")) {
            userViewHolder.binding.like.setText(item.getLike());
        } else {
            userViewHolder.binding.like.setText(item.getFav());
        }

        // A dislike value of exactly "0" displays "-"; any other string is shown verbatim.
        if (!Intrinsics.areEqual(item.getDislike(), "0")) {
            userViewHolder.binding.dislike.setText(item.getDislike());
        } else {
            userViewHolder.binding.dislike.setText("-");
        }

        // Only the first image is loaded. An empty list cancels the view's pending request and clears
        // it, so a recycled row shows no earlier item's picture.
        if (!item.getImgs().isEmpty()) {
            ImageView image = userViewHolder.binding.image;
            Intrinsics.checkNotNullExpressionValue(image, "binding.image");

            // The isEmpty check guarantees an element exists at index 0.
            final String src = item.getImgs().get(0);

            Context contextImage = image.getContext();
            Intrinsics.checkNotNullExpressionValue(contextImage, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
            ImageLoader imageLoaderForImage = Coil.imageLoader(contextImage);
            Context contextImageRequest = image.getContext();
            Intrinsics.checkNotNullExpressionValue(contextImageRequest, "context");
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(contextImageRequest)
                    .data(src);

            // The builder carries only the data value; loadImageInto receives the target view and
            // the loader separately.
            ImageLoadRequests.loadImageInto(imageRequestBuilder, image, imageLoaderForImage);
        } else {
            CoilUtils.clear(userViewHolder.binding.image);
            userViewHolder.binding.image.setImageDrawable(null);
        }

        // Replaced on every bind, so a recycled row's clicks refer to the item it now displays.
        userViewHolder.binding.getRoot().setOnClickListener(
                new ActionClickListener(this, item)
        );
    }

    @Override
    public int getItemCount() {
        // The count follows items.size() at the time RecyclerView asks.
        return items.size();
    }

    /**
     * A ViewHolder for the UserAdapter.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final IncludeTopCardBinding binding;

        public UserViewHolder(IncludeTopCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}

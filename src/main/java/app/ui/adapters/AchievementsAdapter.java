/*
 * Shows a list of achievements in a RecyclerView, each row holding a title, an image loaded from a
 * URL, and three text lines for rarity, recent receipts and total receipts. onCreateViewHolder
 * inflates the row layout and gathers its child views into a binding kept by the view holder.
 * onBindViewHolder then fills those views from the item at the given position. The items list is
 * shared by getItemCount and onBindViewHolder, so both read whichever list is assigned at the
 * time.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemAchievementBinding;

import com.ropps.tower.defense.R;

import extensions.Extensions;

import formatting.Formatter;

import coil.Coil;
import coil.ImageLoader;

import java.util.List;

import app.item.rating.ImageLoadRequests;

import net.calnolix.bestapp.logic.pojo.Achievements;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class AchievementsAdapter
        extends RecyclerView.Adapter<AchievementsAdapter.AchievementViewHolder> {
    /**
     * Keeps the binding so each bind reaches the child views without looking them up again when a
     * row is reused.
     */
    public final class AchievementViewHolder extends RecyclerView.ViewHolder {
        public final ItemAchievementBinding binding;

        public AchievementViewHolder(ItemAchievementBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Read on every count and bind, so a newly assigned list shows only in rows RecyclerView
     * requests afterwards; the adapter must be notified after a change.
     */
    public List<Achievements> items;

    @Override
    public AchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // while leaving the attaching to RecyclerView.
        View view = inflater.inflate(R.layout.item_achievement, parent, false);
        // Id of the child being looked up, reported when it is missing
        int missingId = R.id.achievementsRarity;
        // Each child is looked up in turn, and missingId is moved to the next id before its
        // lookup, so the exception names the first absent view; with rarity and received present
        // but total absent, it names achievementsTotalReceived.
        TextView achievementsRarity = (TextView) ViewBindings.findChildViewById(view, R.id.achievementsRarity);
        if (achievementsRarity != null) {
            missingId = R.id.achievementsReceived;
            TextView achievementsReceived = (TextView) ViewBindings.findChildViewById(view, R.id.achievementsReceived);
            if (achievementsReceived != null) {
                missingId = R.id.achievementsTotalReceived;
                TextView achievementsTotalReceived =
                        (TextView) ViewBindings.findChildViewById(view, R.id.achievementsTotalReceived);
                if (achievementsTotalReceived != null) {
                    missingId = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                    if (image != null) {
                        missingId = R.id.imageCard;
                        CardView imageCard = (CardView) ViewBindings.findChildViewById(view, R.id.imageCard);
                        if (imageCard != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // A layout root other than a ConstraintLayout makes this cast
                                // throw ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                ItemAchievementBinding binding = new ItemAchievementBinding(root,
                                        achievementsRarity, achievementsReceived, achievementsTotalReceived,
                                        image, imageCard, title);
                                return new AchievementViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the stored id into a
        // readable name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(AchievementViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A position past the end throws IndexOutOfBoundsException, as when the list shrank
        // without a notify call.
        Achievements item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        holder.binding.title.setText(item.getTitle());

        ImageView imageView = holder.binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
        // The image value becomes a URL, set as the data of a Coil ImageRequest built on the image
        // view's context, then handed to loadImageInto with the loader Coil returns for that
        // context.
        String url = Extensions.toImageUrl(item.getImgUrl());
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
        ImageLoader imageLoader = Coil.imageLoader(context);
        Context context2 = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        ImageRequest.Builder builder = new ImageRequest.Builder(context2);
        builder.data(url);
        ImageLoadRequests.loadImageInto(builder, imageView, imageLoader);

        // The rate is multiplied by 100 before it becomes the format argument of the rarity
        // string.
        holder.binding.achievementsRarity.setText(holder
                .binding
                .root
                .getContext()
                .getString(R.string.achievement_rarity, item.getRate() * 100));

        // Both counts pass through Formatter.format first, and the result is the single argument
        // of each string resource.
        holder.binding.achievementsReceived.setText(holder
                .binding
                .root
                .getContext()
                .getString(R.string.achievement_received, Formatter.format(item.getPastDay())));

        holder.binding.achievementsTotalReceived.setText(holder
                .binding
                .root
                .getContext()
                .getString(R.string.achievement_total, Formatter.format(item.getTotal())));
    }

    /**
     * A null list throws NullPointerException; the reference is stored, not copied, so later
     * changes to that list show here.
     */
    public AchievementsAdapter(List<Achievements> achievements) {
        Intrinsics.checkNotNullParameter(achievements, "achievements");
        this.items = achievements;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

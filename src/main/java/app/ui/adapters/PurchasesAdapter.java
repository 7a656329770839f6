/*
 * Shows a list of purchases in a RecyclerView, each row with a title, an image loaded from a URL
 * and a cost. onCreateViewHolder builds the row and its binding, and onBindViewHolder fills it
 * from the item at the position, using the same items list that getItemCount reads.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemPurchasesBinding;

import com.ropps.tower.defense.R;

import extensions.Extensions;

import coil.Coil;
import coil.ImageLoader;

import java.util.List;

import app.item.rating.ImageLoadRequests;

import net.calnolix.bestapp.logic.pojo.Purchases;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class PurchasesAdapter
        extends RecyclerView.Adapter<PurchasesAdapter.PurchaseViewHolder> {
    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public final ItemPurchasesBinding binding;

        public PurchaseViewHolder(ItemPurchasesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Read on every count and bind; a newly assigned list shows only after the adapter is
     * notified.
     */
    public List<Purchases> items;

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_purchases, parent, false);
        // Id of the child being looked up, reported when it is missing
        int missingId = R.id.cost;
        // missingId is moved to the next id before each lookup, so when cost and image exist but
        // title does not, the exception names title.
        TextView cost = (TextView) ViewBindings.findChildViewById(view, R.id.cost);
        if (cost != null) {
            missingId = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (image != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // A layout root other than a LinearLayout makes this cast throw
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    ItemPurchasesBinding binding = new ItemPurchasesBinding(root, cost, image, title);
                    return new PurchaseViewHolder(binding);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // An out-of-range position throws IndexOutOfBoundsException, as when the list shrank
        // without a notify call.
        Purchases item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        holder.binding.title.setText(item.getTitle());

        ImageView imageView = holder.binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
        // Same steps as the achievement rows: the URL becomes the data of an ImageRequest passed
        // with Coil's loader for this context to loadImageInto.
        String url = Extensions.toImageUrl(item.getImgUrl());
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
        ImageLoader imageLoader = Coil.imageLoader(context);
        Context context2 = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        ImageRequest.Builder builder = new ImageRequest.Builder(context2);
        builder.data(url);
        ImageLoadRequests.loadImageInto(builder, imageView, imageLoader);

        // The cost value goes to setText unchanged, with no formatting or string resource.
        holder.binding.cost.setText(item.getCost());
    }

    public PurchasesAdapter(List<Purchases> purchases) {
        // A null list throws NullPointerException; the reference is kept, not copied, so later
        // changes to it show in the adapter.
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        this.items = purchases;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

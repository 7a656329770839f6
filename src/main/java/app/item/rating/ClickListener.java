/*
 * Handles two taps on an item screen, chosen by constructor: kind 0 toggles the like state and
 * kind 1 opens a dialog. For kind 1 the saved rated flag decides which dialog appears. Once it is
 * set, a redirection dialog shows the item's first image, title and author, and its buttons open
 * the item URL or close the dialog. Before that, a rate-us dialog with a rating bar is shown,
 * whose send and hide buttons go to DialogButtonListener and ActionClickListener. Both dialogs
 * look up each child view by ID and throw, naming the first view absent from the layout.
 */
package app.item.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;

import com.ropps.tower.defense.R;
import com.ropps.tower.defense.databinding.RateUsBinding;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

import coil.request.ImageRequest;

import settings.UserPreferences;

public final class ClickListener implements View.OnClickListener {
    /**
     * Decides the branch in onClick; any value other than 0 takes the dialog branch.
     */
    public final int kind;
    public final Item item;
    public final ItemFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Item item = this.item;
                ItemFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The item's flag is flipped first so the icon update reads the new state.
                item.setUserLike(!item.getUserLike());
                fragment.updateUserLikeIcon(item);
                FragmentActivity activity = fragment.requireActivity();
                long id = item.getId();
                // The stored set is toggled by membership, not by the new flag: an ID already
                // present is removed, otherwise it is added, and then the preferences are saved.
                if (UserPreferences.likedItemIds.contains(Long.valueOf(id))) {
                    UserPreferences.likedItemIds.remove(Long.valueOf(id));
                } else {
                    UserPreferences.likedItemIds.add(Long.valueOf(id));
                }
                UserPreferences.save(activity);
                return;
            default:
                ItemFragment fragment2 = this.fragment;
                Item item3 = this.item;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                // Rated users get the redirection dialog; otherwise control falls through to the
                // rate-us dialog below.
                if (UserPreferences.rated) {
                    LayoutInflater layoutInflater = fragment2.getLayoutInflater();
                    // Inflated without a parent, so the root can later be handed to the dialog
                    // builder as its content view.
                    View inflate = layoutInflater.inflate(R.layout.redirection, null, false);
                    // missingId always holds the ID of the view currently being looked up, so if a
                    // lookup returns null the exception after the nested checks names that view.
                    int missingId = R.id.accept;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.accept);
                    if (button != null) {
                        missingId = R.id.cancel;
                        Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.cancel);
                        if (button2 != null) {
                            missingId = R.id.image;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.image);
                            if (imageView != null) {
                                missingId = R.id.imageCard;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.imageCard);
                                if (cardView != null) {
                                    missingId = R.id.subTitle;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.subTitle);
                                    if (textView2 != null) {
                                        missingId = R.id.text;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text);
                                        if (textView3 != null) {
                                            missingId = R.id.title;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                            if (textView4 != null) {
                                                // The layout's root must be a CardView or this cast
                                                // throws ClassCastException.
                                                CardView rootView = (CardView) inflate;
                                                // requireContext throws IllegalStateException if the
                                                // fragment is no longer attached, so this tap relies
                                                // on the screen still being shown.
                                                Context context = fragment2.requireContext();
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                // With no images the image view keeps whatever the
                                                // layout shows; otherwise only the first URL is
                                                // loaded, asynchronously through the shared image
                                                // loader, straight into the view.
                                                if (!item3.getImgs().isEmpty()) {
                                                    String imageUrl = item3.getImgs().get(0);
                                                    Context context1 = imageView.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(context1, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
                                                    ImageLoader imageLoader = Coil.imageLoader(context1);
                                                    Context context2 = imageView.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                                                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context2);
                                                    requestBuilder.data(imageUrl);
                                                    requestBuilder.target(imageView);
                                                    imageLoader.enqueue(requestBuilder.build());
                                                }
                                                textView4.setText(item3.getTitle());
                                                // The author is passed as the format argument of the
                                                // author string resource.
                                                textView2.setText(fragment2.getString(R.string.author, item3.getAuthor()));
                                                builder.setView(rootView);
                                                // The dialog is created before the listeners are set
                                                // because both buttons need a reference to it to
                                                // dismiss or cancel it.
                                                AlertDialog dialog = builder.create();
                                                button.setOnClickListener(new DialogButtonListener(dialog, item3, fragment2));
                                                button2.setOnClickListener(new BackClickListener(dialog));
                                                dialog.show();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the seven lookups above returned null;
                    // getResourceName turns the recorded ID into its resource name for the
                    // message.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                LayoutInflater layoutInflater2 = fragment2.getLayoutInflater();
                // Rate-us path: the same lookup pattern, this time collecting the views into a
                // RateUsBinding.
                View inflate2 = layoutInflater2.inflate(R.layout.rate_us, null, false);
                int missingId2 = R.id.hide;
                Button button3 = (Button) ViewBindings.findChildViewById(inflate2, R.id.hide);
                if (button3 != null) {
                    missingId2 = R.id.image;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.image);
                    if (imageView2 != null) {
                        missingId2 = R.id.imageCard;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate2, R.id.imageCard);
                        if (cardView2 != null) {
                            missingId2 = R.id.ratingBar;
                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate2, R.id.ratingBar);
                            if (ratingBar != null) {
                                missingId2 = R.id.send;
                                Button button4 = (Button) ViewBindings.findChildViewById(inflate2, R.id.send);
                                if (button4 != null) {
                                    missingId2 = R.id.text;
                                    TextView rateUsTextView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.text);
                                    if (rateUsTextView != null) {
                                        missingId2 = R.id.title;
                                        TextView rateUsTitleView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.title);
                                        if (rateUsTitleView != null) {
                                            // The binding is handed to the send button's listener,
                                            // which reads the rating bar through it when pressed.
                                            final RateUsBinding rateUsBinding = new RateUsBinding((CardView) inflate2, button3, imageView2, cardView2, ratingBar, button4, rateUsTextView, rateUsTitleView);
                                            Context context3 = fragment2.requireContext();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context3);
                                            builder.setView((CardView) inflate2);
                                            AlertDialog dialog = builder.create();
                                            // Send judges the rating; hide records the user as
                                            // rated and closes the dialog without a rating.
                                            button4.setOnClickListener(new DialogButtonListener(rateUsBinding, dialog, fragment2));
                                            button3.setOnClickListener(new ActionClickListener(fragment2, dialog));
                                            dialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a rate-us view lookup failed; missingId2 names the first
                // absent view.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
        }
    }

    /**
     * Argument order selects the behaviour: item first means the like toggle (kind 0), while
     * fragment first, as in the other constructor, means the dialog (kind 1).
     */
    public ClickListener(Item item, ItemFragment fragment) {
        this.kind = 0;
        this.item = item;
        this.fragment = fragment;
    }

    public ClickListener(ItemFragment fragment, Item item) {
        this.kind = 1;
        this.fragment = fragment;
        this.item = item;
    }
}

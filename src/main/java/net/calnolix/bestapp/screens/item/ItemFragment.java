/*
 * Shows one item, read from the static currentItem, on a scrolling detail screen. onCreateView
 * inflates fragment_item and looks up each required view, including those inside the stats and
 * top-card includes. It throws a NullPointerException naming the first view it cannot find. Once
 * all are found it builds the binding, fills the screen from the item and wires the click
 * listeners. The binding lives only from then until onDestroyView, and updateUserLikeIcon, which
 * swaps the heart icon, needs it. currentItem must be set before the view is created, or only the
 * back button is wired.
 */
package net.calnolix.bestapp.screens.item;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ropps.tower.defense.R;

import androidx.viewbinding.ViewBindings;

import app.ui.adapters.AchievementsAdapter;
import app.ui.adapters.PurchasesAdapter;

import coil.Coil;
import coil.ImageLoader;
import formatting.Formatter;
import bindings.IncludeTopCardBinding;
import bindings.ItemFragmentBinding;
import app.item.rating.BackClickListener;
import app.item.rating.ClickListener;
import app.item.rating.ImageLoadRequests;
import common.IncludeStatsBinding;
import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;

import coil.request.ImageRequest;

/**
 * Fragment whose content comes from the static currentItem rather than from arguments, and whose
 * views are held in a binding it assembles itself from manual lookups.
 */
public final class ItemFragment extends Fragment {
    /**
     * Item the next onCreateView reads. Being static, it is shared by every instance and must be
     * assigned before the view is created. Null leaves the content views as the layout defines
     * them and wires only the back button.
     */
    public static Item currentItem = null;
    /**
     * Non-null only from the end of the lookups in onCreateView until onDestroyView clears it,
     * which is why each use below passes through checkNotNull first.
     */
    public ItemFragmentBinding binding;

    /**
     * Inflates the layout, checks every required view in a fixed order and either throws for the
     * first missing one or returns the scroll-view root after filling it from currentItem.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater parameter must not be null; the Kotlin intrinsic throws at once if it is.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching to the fragment manager, which adds the returned view
        // itself; container only supplies the root's layout parameters.
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        // missingId is set to each id just before its lookup, so a null result leaves it naming
        // that view. For example, if description is absent, missingId holds R.id.description when
        // control falls out to the final throw.
        int missingId = R.id.achievementsEmpty;
        TextView achievementsEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.achievementsEmpty);
        if (achievementsEmpty != null) {
            missingId = R.id.achievementsRecyclerView;
            RecyclerView achievementsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.achievementsRecyclerView);
            if (achievementsRecyclerView != null) {
                missingId = R.id.achievementsTitle;
                TextView achievementsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.achievementsTitle);
                if (achievementsTitle != null) {
                    missingId = R.id.description;
                    TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                    if (description != null) {
                        missingId = R.id.descriptionTitle;
                        TextView descriptionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionTitle);
                        if (descriptionTitle != null) {
                            missingId = R.id.includeStats;
                            // The stats include's children are checked with their own counter,
                            // missingStatsId, and a failure there resolves its name through the
                            // include's resources.
                            View includeStats = ViewBindings.findChildViewById(view, R.id.includeStats);
                            if (includeStats != null) {
                                int missingStatsId = R.id.statCreated;
                                TextView statCreated = (TextView) ViewBindings.findChildViewById(includeStats, R.id.statCreated);
                                if (statCreated != null) {
                                    missingStatsId = R.id.statOnline;
                                    TextView statOnline = (TextView) ViewBindings.findChildViewById(includeStats, R.id.statOnline);
                                    if (statOnline != null) {
                                        missingStatsId = R.id.statSize;
                                        TextView statSize = (TextView) ViewBindings.findChildViewById(includeStats, R.id.statSize);
                                        if (statSize != null) {
                                            missingStatsId = R.id.statVisits;
                                            TextView statVisits = (TextView) ViewBindings.findChildViewById(includeStats, R.id.statVisits);
                                            if (statVisits != null) {
                                                // The include's root is passed twice, as the binding
                                                // root and as statsLayout, so hiding statsLayout
                                                // later hides the whole include. The cast requires
                                                // the included layout's root to be a LinearLayout.
                                                IncludeStatsBinding includeStatsBinding = new IncludeStatsBinding((LinearLayout) includeStats, statCreated, statOnline, statSize, statVisits, (LinearLayout) includeStats);
                                                // From here on, top-level lookups do not preset
                                                // missingId; the else branch for each one assigns
                                                // the matching id before the shared throw.
                                                View includeTopCard = ViewBindings.findChildViewById(view, R.id.includeTopCard);
                                                if (includeTopCard != null) {
                                                    // Top-card children use their own counter, which
                                                    // every nested else branch below copies into
                                                    // missingId before the throw that resolves names
                                                    // through includeTopCard.
                                                    int missingTopCardId = R.id.dislike;
                                                    TextView dislike = (TextView) ViewBindings.findChildViewById(includeTopCard, R.id.dislike);
                                                    if (dislike != null) {
                                                        missingTopCardId = R.id.image;
                                                        ImageView image = (ImageView) ViewBindings.findChildViewById(includeTopCard, R.id.image);
                                                        if (image != null) {
                                                            missingTopCardId = R.id.imageCard;
                                                            CardView imageCard = (CardView) ViewBindings.findChildViewById(includeTopCard, R.id.imageCard);
                                                            if (imageCard != null) {
                                                                missingTopCardId = R.id.like;
                                                                TextView like = (TextView) ViewBindings.findChildViewById(includeTopCard, R.id.like);
                                                                if (like != null) {
                                                                    missingTopCardId = R.id.linearLayout;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(includeTopCard, R.id.linearLayout);
                                                                    if (linearLayout != null) {
                                                                        missingTopCardId = R.id.play;
                                                                        TextView play = (TextView) ViewBindings.findChildViewById(includeTopCard, R.id.play);
                                                                        if (play != null) {
                                                                            missingTopCardId = R.id.subTitle;
                                                                            TextView subTitle = (TextView) ViewBindings.findChildViewById(includeTopCard, R.id.subTitle);
                                                                            if (subTitle != null) {
                                                                                missingTopCardId = R.id.title;
                                                                                TextView title = (TextView) ViewBindings.findChildViewById(includeTopCard, R.id.title);
                                                                                if (title != null) {
                                                                                    // As with stats, the include's root doubles as a
                                                                                    // field of the binding, and the cast needs the
                                                                                    // included layout's root to be a FrameLayout.
                                                                                    IncludeTopCardBinding includeTopCardBinding = new IncludeTopCardBinding((FrameLayout) includeTopCard, dislike, image, imageCard, like, linearLayout, play, subTitle, title, (FrameLayout) includeTopCard);
                                                                                    TextView navUpBtn = (TextView) ViewBindings.findChildViewById(view, R.id.navUpBtn);
                                                                                    if (navUpBtn != null) {
                                                                                        TextView purchasesEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.purchasesEmpty);
                                                                                        if (purchasesEmpty != null) {
                                                                                            RecyclerView purchasesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.purchasesRecyclerView);
                                                                                            if (purchasesRecyclerView != null) {
                                                                                                TextView purchasesTitle = (TextView) ViewBindings.findChildViewById(view, R.id.purchasesTitle);
                                                                                                if (purchasesTitle != null) {
                                                                                                    TextView statsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.statsTitle);
                                                                                                    if (statsTitle != null) {
                                                                                                        ImageView userLike = (ImageView) ViewBindings.findChildViewById(view, R.id.userLike);
                                                                                                        if (userLike != null) {
                                                                                                            // The inflated root is itself the scroll view, so a
                                                                                                            // layout with another root type fails this cast.
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                                                            this.binding = new ItemFragmentBinding(nestedScrollView, achievementsEmpty, achievementsRecyclerView, achievementsTitle, description, descriptionTitle, includeStatsBinding, includeTopCardBinding, navUpBtn, purchasesEmpty, purchasesRecyclerView, purchasesTitle, statsTitle, userLike);
                                                                                                            // Copied to a local so every step below fills from
                                                                                                            // the same item.
                                                                                                            Item item = currentItem;
                                                                                                            if (item != null) {
                                                                                                                Intrinsics.checkNotNull(item);
                                                                                                                ItemFragmentBinding itemFragmentBinding = binding;
                                                                                                                Intrinsics.checkNotNull(itemFragmentBinding);
                                                                                                                // Each field access re-reads binding and checks it,
                                                                                                                // which cannot fail here because it was assigned
                                                                                                                // just above.
                                                                                                                itemFragmentBinding.includeTopCard.title.setText(item.getTitle());
                                                                                                                ItemFragmentBinding authorBinding = binding;
                                                                                                                Intrinsics.checkNotNull(authorBinding);
                                                                                                                // The author string resource formats the item's
                                                                                                                // author into its placeholder.
                                                                                                                authorBinding.includeTopCard.subTitle.setText(getString(R.string.author, item.getAuthor()));
                                                                                                                // Sets the heart icon to match the item's current
                                                                                                                // user-like flag; this relies on binding already
                                                                                                                // being assigned.
                                                                                                                updateUserLikeIcon(item);
                                                                                                                ItemFragmentBinding descriptionBinding = binding;
                                                                                                                Intrinsics.checkNotNull(descriptionBinding);
                                                                                                                descriptionBinding.description.setText(item.getDescription());
                                                                                                                // A like value that is exactly the string "0" falls
                                                                                                                // back to the fav value. Like "0" with fav "12"
                                                                                                                // shows Formatter.format("12"); like "5" shows
                                                                                                                // Formatter.format("5") and fav is not read.
                                                                                                                if (!Intrinsics.areEqual(item.getLike(), "0")) {
                                                                                                                    ItemFragmentBinding likeBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(likeBinding);
                                                                                                                    likeBinding.includeTopCard.like.setText(Formatter.format(item.getLike()));
                                                                                                                } else {
                                                                                                                    ItemFragmentBinding favBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(favBinding);
                                                                                                                    favBinding.includeTopCard.like.setText(Formatter.format(item.getFav()));
                                                                                                                }
                                                                                                                // A dislike value of exactly "0" shows a dash
                                                                                                                // instead of a number; any other value goes through
                                                                                                                // Formatter.format.
                                                                                                                if (!Intrinsics.areEqual(item.getDislike(), "0")) {
                                                                                                                    ItemFragmentBinding dislikeBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(dislikeBinding);
                                                                                                                    dislikeBinding.includeTopCard.dislike.setText(Formatter.format(item.getDislike()));
                                                                                                                } else {
                                                                                                                    ItemFragmentBinding noDislikeBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(noDislikeBinding);
                                                                                                                    noDislikeBinding.includeTopCard.dislike.setText("-");
                                                                                                                }
                                                                                                                // Only the first image URL is loaded into the top
                                                                                                                // card; with an empty list the image view keeps what
                                                                                                                // the layout gives it.
                                                                                                                if (!item.getImgs().isEmpty()) {
                                                                                                                    ItemFragmentBinding imageBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(imageBinding);
                                                                                                                    ImageView imageView = imageBinding.includeTopCard.image;
                                                                                                                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.includeTopCard.image");
                                                                                                                    String imgs = item.getImgs().get(0);
                                                                                                                    // The loader is Coil's shared image loader for the
                                                                                                                    // view's context. The builder gets the URL as its
                                                                                                                    // data, and loadImageInto receives it together with
                                                                                                                    // the target view and the loader.
                                                                                                                    ImageLoader loader = Coil.imageLoader(imageView.getContext());
                                                                                                                    Context context = imageView.getContext();
                                                                                                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                                                                                                    ImageRequest.Builder request = new ImageRequest.Builder(context);
                                                                                                                    request.data(imgs);
                                                                                                                    ImageLoadRequests.loadImageInto(request, imageView, loader);
                                                                                                                }
                                                                                                                ItemFragmentBinding userLikeBinding = binding;
                                                                                                                Intrinsics.checkNotNull(userLikeBinding);
                                                                                                                // The heart button and the play button use two
                                                                                                                // different ClickListener constructors, told apart
                                                                                                                // by argument order. Both receive this same item and
                                                                                                                // this fragment.
                                                                                                                userLikeBinding.userLike.setOnClickListener(new ClickListener(item, this));
                                                                                                                ItemFragmentBinding playBinding = binding;
                                                                                                                Intrinsics.checkNotNull(playBinding);
                                                                                                                playBinding.includeTopCard.play.setOnClickListener(new ClickListener(this, item));
                                                                                                                // Stats are shown only when the type equals "game".
                                                                                                                // Any other type, null included, hides the stats
                                                                                                                // title and the whole stats include.
                                                                                                                if (!Intrinsics.areEqual(item.getType(), "game")) {
                                                                                                                    ItemFragmentBinding statsTitleBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(statsTitleBinding);
                                                                                                                    statsTitleBinding.statsTitle.setVisibility(View.GONE);
                                                                                                                    ItemFragmentBinding statsBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(statsBinding);
                                                                                                                    statsBinding.includeStats.statsLayout.setVisibility(View.GONE);
                                                                                                                } else {
                                                                                                                    ItemFragmentBinding onlineBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(onlineBinding);
                                                                                                                    // Online and visit counts pass through
                                                                                                                    // Formatter.format, while max is inserted into the
                                                                                                                    // size string unchanged.
                                                                                                                    onlineBinding.includeStats.statOnline.setText(getString(R.string.stats_online, Formatter.format(item.getOnline())));
                                                                                                                    ItemFragmentBinding createdBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(createdBinding);
                                                                                                                    // Only the first ten characters of created are
                                                                                                                    // shown, so created must have at least ten
                                                                                                                    // characters or subSequence throws an
                                                                                                                    // IndexOutOfBoundsException.
                                                                                                                    createdBinding.includeStats.statCreated.setText(getString(R.string.stats_created, item.getCreated().subSequence(0, 10)));
                                                                                                                    ItemFragmentBinding visitsBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(visitsBinding);
                                                                                                                    visitsBinding.includeStats.statVisits.setText(getString(R.string.stats_visits, Formatter.format(item.getVisits())));
                                                                                                                    ItemFragmentBinding sizeBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(sizeBinding);
                                                                                                                    sizeBinding.includeStats.statSize.setText(getString(R.string.stats_size, item.getMax()));
                                                                                                                }
                                                                                                                // An empty list reveals the placeholder text and
                                                                                                                // leaves the RecyclerView without an adapter. A
                                                                                                                // non-empty list gets an adapter built over it, and
                                                                                                                // the placeholder's visibility is not touched.
                                                                                                                if (item.getAchievements().isEmpty()) {
                                                                                                                    ItemFragmentBinding achievementsEmptyBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(achievementsEmptyBinding);
                                                                                                                    achievementsEmptyBinding.achievementsEmpty.setVisibility(View.VISIBLE);
                                                                                                                } else {
                                                                                                                    ItemFragmentBinding achievementsBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(achievementsBinding);
                                                                                                                    achievementsBinding.achievementsRecyclerView.setAdapter(new AchievementsAdapter(item.getAchievements()));
                                                                                                                }
                                                                                                                // Purchases follow the same rule as achievements:
                                                                                                                // placeholder when empty, adapter otherwise.
                                                                                                                if (item.getPurchases().isEmpty()) {
                                                                                                                    ItemFragmentBinding purchasesEmptyBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(purchasesEmptyBinding);
                                                                                                                    purchasesEmptyBinding.purchasesEmpty.setVisibility(View.VISIBLE);
                                                                                                                } else {
                                                                                                                    ItemFragmentBinding purchasesBinding = binding;
                                                                                                                    Intrinsics.checkNotNull(purchasesBinding);
                                                                                                                    purchasesBinding.purchasesRecyclerView.setAdapter(new PurchasesAdapter(item.getPurchases()));
                                                                                                                }
                                                                                                            }
                                                                                                            // Wired outside the item check, so the back button
                                                                                                            // works even when currentItem is null.
                                                                                                            ItemFragmentBinding navUpBinding = binding;
                                                                                                            Intrinsics.checkNotNull(navUpBinding);
                                                                                                            // BackClickListener is handed this fragment, not the
                                                                                                            // item.
                                                                                                            navUpBinding.navUpBtn.setOnClickListener(new BackClickListener(this));
                                                                                                            ItemFragmentBinding rootBinding = binding;
                                                                                                            Intrinsics.checkNotNull(rootBinding);
                                                                                                            // The returned view is the same scroll view cast
                                                                                                            // from the inflated root earlier.
                                                                                                            NestedScrollView root = rootBinding.root;
                                                                                                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                                            return root;
                                                                                                        }
                                                                                                        // Reached only when userLike was missing, since the
                                                                                                        // return above was skipped. This assignment and each
                                                                                                        // else branch below record which top-level view
                                                                                                        // failed, then fall to one throw.
                                                                                                        missingId = R.id.userLike;
                                                                                                    } else {
                                                                                                        missingId = R.id.statsTitle;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = R.id.purchasesTitle;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.purchasesRecyclerView;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.purchasesEmpty;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.navUpBtn;
                                                                                    }
                                                                                    // Failures among the top-level views looked up after
                                                                                    // both includes end here. The name is resolved
                                                                                    // through the root view's resources, so the message
                                                                                    // carries the full resource name, such as the one
                                                                                    // for navUpBtn.
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                                                                } else {
                                                                                    missingId = missingTopCardId;
                                                                                }
                                                                            } else {
                                                                                missingId = missingTopCardId;
                                                                            }
                                                                        } else {
                                                                            missingId = missingTopCardId;
                                                                        }
                                                                    } else {
                                                                        missingId = missingTopCardId;
                                                                    }
                                                                } else {
                                                                    missingId = missingTopCardId;
                                                                }
                                                            } else {
                                                                missingId = missingTopCardId;
                                                            }
                                                        } else {
                                                            missingId = missingTopCardId;
                                                        }
                                                    } else {
                                                        missingId = missingTopCardId;
                                                    }
                                                    // Every missing top-card child ends here, with
                                                    // missingId copied from missingTopCardId and the
                                                    // name resolved through the include view.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(includeTopCard.getResources().getResourceName(missingId)));
                                                }
                                                // The top-card include itself was absent from the
                                                // root layout.
                                                missingId = R.id.includeTopCard;
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                            }
                                        }
                                    }
                                }
                                // A missing stats child lands here with missingStatsId still
                                // naming it.
                                missingId = missingStatsId;
                                throw new NullPointerException("Missing required view with ID: ".concat(includeStats.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                }
            }
        }
        // Failures among the first six top-level lookups, the three achievement views, the two
        // description views and includeStats, fall through to this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Runs when the view is torn down, after which the fragment may outlive its views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the fragment's references to the destroyed views. Any later
        // updateUserLikeIcon call fails its checkNotNull until a new view is created.
        binding = null;
    }

    /**
     * Loads the filled heart drawable when getUserLike() is true and the outline one otherwise,
     * through the same Coil request path as the cover image. It needs a live binding, so it may
     * only run between onCreateView and onDestroyView.
     */
    public final void updateUserLikeIcon(Item item) {
        if (item.getUserLike()) {
            ItemFragmentBinding itemFragmentBinding = binding;
            Intrinsics.checkNotNull(itemFragmentBinding);
            ImageView imageView = itemFragmentBinding.userLike;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");
            ImageLoader loader = Coil.imageLoader(imageView.getContext());
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageRequest.Builder request = new ImageRequest.Builder(context);
            // The boxed resource id is the request data, so Coil loads a drawable resource instead
            // of a URL.
            request.data(Integer.valueOf(R.drawable.heart_fill_small));
            ImageLoadRequests.loadImageInto(request, imageView, loader);
            // The early return keeps the two loads exclusive, so only one request targets the view
            // per call.
            return;
        }
        ItemFragmentBinding outlineBinding = binding;
        Intrinsics.checkNotNull(outlineBinding);
        ImageView outlineView = outlineBinding.userLike;
        Intrinsics.checkNotNullExpressionValue(outlineView, "binding.userLike");
        ImageLoader outlineLoader = Coil.imageLoader(outlineView.getContext());
        Context outlineContext = outlineView.getContext();
        Intrinsics.checkNotNullExpressionValue(outlineContext, "context");
        ImageRequest.Builder outlineRequest = new ImageRequest.Builder(outlineContext);
        outlineRequest.data(Integer.valueOf(R.drawable.heart_outline_small));
        ImageLoadRequests.loadImageInto(outlineRequest, outlineView, outlineLoader);
    }
}

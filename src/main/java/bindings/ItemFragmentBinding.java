/*
 * Holds the views of the item screen as fields: a scrolling root with description, stats,
 * achievements and purchases sections, each with its title, plus nested bindings for the top card
 * and the stats block.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import common.IncludeStatsBinding;

/**
 * Views of fragment_item, the item screen.
 */
public final class ItemFragmentBinding {
    public final NestedScrollView root;
    public final TextView achievementsEmpty;
    public final RecyclerView achievementsRecyclerView;
    public final TextView achievementsTitle;
    public final TextView description;
    public final TextView descriptionTitle;
    /**
     * A nested binding rather than a view, so the stat labels are reached through it, e.g.
     * includeStats.statVisits.
     */
    public final IncludeStatsBinding includeStats;
    /**
     * Likewise nested: the top card's title, image and buttons are read through it, e.g.
     * includeTopCard.title.
     */
    public final IncludeTopCardBinding includeTopCard;
    public final TextView navUpBtn;
    public final TextView purchasesEmpty;
    public final RecyclerView purchasesRecyclerView;
    public final TextView purchasesTitle;
    public final TextView statsTitle;
    public final ImageView userLike;

    /**
     * Stores fourteen references by position; neighbouring arguments of the same type, such as the
     * achievements and purchases RecyclerViews, can be swapped without a compile error.
     */
    public ItemFragmentBinding(NestedScrollView root, TextView achievementsEmpty, RecyclerView achievementsRecyclerView, TextView achievementsTitle, TextView description, TextView descriptionTitle, IncludeStatsBinding includeStats, IncludeTopCardBinding includeTopCard, TextView navUpBtn, TextView purchasesEmpty, RecyclerView purchasesRecyclerView, TextView purchasesTitle, TextView statsTitle, ImageView userLike) {
        this.root = root;
        this.achievementsEmpty = achievementsEmpty;
        this.achievementsRecyclerView = achievementsRecyclerView;
        this.achievementsTitle = achievementsTitle;
        this.description = description;
        this.descriptionTitle = descriptionTitle;
        this.includeStats = includeStats;
        this.includeTopCard = includeTopCard;
        this.navUpBtn = navUpBtn;
        this.purchasesEmpty = purchasesEmpty;
        this.purchasesRecyclerView = purchasesRecyclerView;
        this.purchasesTitle = purchasesTitle;
        this.statsTitle = statsTitle;
        this.userLike = userLike;
    }
}

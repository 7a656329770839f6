/*
 * Holds the views of include_stats, the block showing the created, online, size and visit values.
 */
package common;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of include_stats; statsLayout is the root again.
 */
public final class IncludeStatsBinding {
    public final LinearLayout root;
    public final TextView statCreated;
    public final TextView statOnline;
    public final TextView statSize;
    public final TextView statVisits;
    public final LinearLayout statsLayout;

    /**
     * Only stores the views; the four stat TextViews come in the order created, online, size,
     * visits, and are matched by position alone.
     */
    public IncludeStatsBinding(LinearLayout root, TextView statCreated, TextView statOnline, TextView statSize, TextView statVisits, LinearLayout statsLayout) {
        this.root = root;
        this.statCreated = statCreated;
        this.statOnline = statOnline;
        this.statSize = statSize;
        this.statVisits = statVisits;
        this.statsLayout = statsLayout;
    }
}

/*
 * Shows an icon only on the selected tab's custom TextView, clears it from the tab left, and, once
 * MainFragment's view is ready, stores the selected tab's tag as the tab to restore.
 */
package net.calnolix.bestapp.screens.main

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabIconListener(private val icons: List<Drawable?>) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // The tag must be an Int here, or the cast throws.
            if (MainFragment.viewReady) MainFragment.selectedTabIndex = tab.tag as Int
        }
        val tv = tab?.customView as TextView?
        val newIcon: Drawable? = when (tab?.tag) {
            0 ->  icons[0]
            2 ->  icons[2]
            else -> icons[1]
        }
        tv?.setCompoundDrawablesWithIntrinsicBounds(null, null, newIcon, null)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tv = tab?.customView as TextView?
        tv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}

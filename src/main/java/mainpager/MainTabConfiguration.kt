package mainpager

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ropps.tower.defense.R

/**
 * Each tab shows its title in a TextView and carries its position as an Int tag.
 */
object MainTabConfiguration : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val title = TextView(tab.view.context)
        // The titles array is indexed by position, so it needs an entry for every page.
        title.text = tab.view.context.resources.getStringArray(R.array.tab_titles)[position]
        tab.customView = title
        // The tag holds the position as an Int, so code reading it back can cast it directly.
        tab.tag = position
    }
}

package mainpager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The main screen's three pages: 0 guide, 1 feed, 2 user.
 */
class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Three pages, so createFragment receives only positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = PageFragment.newInstance(position)
}

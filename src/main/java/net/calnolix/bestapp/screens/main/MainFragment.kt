/*
 * Builds the main screen, a tab strip linked to a pager, and restores the last chosen tab each
 * time the view is created. The companion fields outlive the view, and viewReady tells
 * TabIconListener when it may record a selection: it stays false during setup and again after
 * onDestroyView.
 */
package net.calnolix.bestapp.screens.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ropps.tower.defense.R
import com.ropps.tower.defense.databinding.FragmentMainBinding
import mainpager.MainPagerAdapter
import mainpager.MainTabConfiguration

class MainFragment: Fragment() {

    companion object{
        /**
         * Kept across view rebuilds so the last chosen tab comes back; starts at 1.
         */
        var selectedTabIndex: Int = 1
        var viewReady = false
    }
    private var binding: FragmentMainBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_main, container, false)
        // ID named in the error if a required view is absent; it moves on to viewPager once
        // tabLayout is found.
        var missingId = R.id.tabLayout
        val tabLayout: TabLayout? = view.findViewById(R.id.tabLayout)
        if (tabLayout != null) {
            missingId = R.id.viewPager
            val viewPager: ViewPager2? = view.findViewById(R.id.viewPager)
                if (viewPager != null) {
                    binding = FragmentMainBinding.bind(view)

                    // Order matters: TabIconListener picks icons[0], [1] or [2] by tab tag.
                    val icons: List<Drawable?> = listOf(
                        ResourcesCompat.getDrawable(resources, R.drawable.guide, null),
                        ResourcesCompat.getDrawable(resources, R.drawable.feed, null),
                        ResourcesCompat.getDrawable(resources, R.drawable.user, null)
                    )

                    binding!!.tabLayout.addOnTabSelectedListener(TabIconListener(icons))

                    viewPager.adapter = MainPagerAdapter(this)

                    // The listener is added before this so it also styles the tabs made here;
                    // viewReady is still false, so any selection fired here or on the next line
                    // leaves selectedTabIndex alone.
                    TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, MainTabConfiguration).attach()

                    binding!!.tabLayout.getTabAt(selectedTabIndex)?.select()

                    viewReady = true

                    // The cast throws if the layout root is not a ConstraintLayout.
                    return view as ConstraintLayout
                }
        }
        val resName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MainFragment.viewReady = false
        binding = null
    }

}

/*
 * Wraps fragment_main's tab strip and page pager, both found by ID in an already inflated view.
 */
package com.ropps.tower.defense.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ropps.tower.defense.R;

/**
 * Views of fragment_main.
 */
public final class FragmentMainBinding {
    public final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentMainBinding(View root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The only way to build one, since the constructor is private; findViewById returns null for
     * an ID it does not find, so a layout lacking tabLayout or viewPager gives null fields here
     * rather than an error.
     */
    public static FragmentMainBinding bind(View view) {
        return new FragmentMainBinding(view, view.findViewById(R.id.tabLayout), view.findViewById(R.id.viewPager));
    }
}

/*
 * Wraps fragment_start's progress bar, found by ID in the inflated view.
 */
package com.ropps.tower.defense.databinding;

import android.view.View;
import android.widget.ProgressBar;

import com.ropps.tower.defense.R;

/**
 * Views of fragment_start.
 */
public final class FragmentStartBinding {
    public final View root;
    public final ProgressBar progressBar;

    private FragmentStartBinding(View root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    /**
     * Built only here, since the constructor is private; a layout without R.id.progressBar leaves
     * progressBar null rather than failing.
     */
    public static FragmentStartBinding bind(View view) {
        return new FragmentStartBinding(view, view.findViewById(R.id.progressBar));
    }
}

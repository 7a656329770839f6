/*
 * Main screen activity that, after the base activity's own setup, sets activity_main as its
 * content view.
 */
package net.calnolix.bestapp.screens;

import android.os.Bundle;

import com.ropps.tower.defense.R;

import base.BaseActivity;

public final class MainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}

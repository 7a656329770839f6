package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import settings.UserPreferences;

/**
 * Base of the app's activities: loads the user's preferences before any screen is built.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so preferences are loaded before any fragment or view is
        // created.
        UserPreferences.load(this);
        super.onCreate(savedInstanceState);
    }
}

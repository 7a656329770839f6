package net.calnolix.bestapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.calnolix.bestapp.screens.MainActivity;

/**
 * Starts the app as its launcher does, under Robolectric, and prints the texts the screen shows
 * once the start screen has passed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten seconds lets the start screen finish, so the texts printed are the main screen's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first, skipping hidden views and their whole subtrees, and prints
     * only non-empty texts.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

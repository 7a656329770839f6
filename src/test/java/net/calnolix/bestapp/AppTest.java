/*
 * Drives MainActivity under Robolectric through its start screen, main tabs, feed, item screen,
 * likes and rating flows. Static state outlives an activity and a test (MainFragment.Companion's
 * selected tab and view flag, UserPreferences, ItemFragment.currentItem), so each test resets it
 * first. Helpers find the current destination in the nav host, the list on a tab page, and the
 * latest dialog. Most tests call start() before anything else, since the rest assumes the main
 * screen is showing. The main looper is idled after each click because navigation and binding are
 * posted to it.
 */
package net.calnolix.bestapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.ropps.tower.defense.R;

import app.list.adapter.GuideAdapter;
import app.list.adapter.UserAdapter;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.calnolix.bestapp.logic.ItemStore;
import net.calnolix.bestapp.screens.MainActivity;
import net.calnolix.bestapp.screens.item.ItemFragment;
import net.calnolix.bestapp.screens.main.MainFragment;
import net.calnolix.bestapp.screens.start.StartFragment;

import formatting.Formatter;
import playstore.InAppReviewService;
import settings.UserPreferences;

/**
 * Robolectric runs the app's real activity and resources on the JVM, with a main looper whose
 * clock advances only when tests advance it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(). A test may destroy the activity and call start() again to simulate a
     * restart.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Reloads preferences and puts the static tab index back to 1 (the feed) with the view flag
     * cleared, so no test sees another's selection or stored values.
     */
    @Before
    public void resetState() {
        UserPreferences.load(app);
        MainFragment.Companion.setSelectedTabIndex(1);
        MainFragment.Companion.setViewReady(false);
    }

    /**
     * Runs tasks already due on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advancing the clock 10 s lets the start screen's timed progress finish and navigate to the
     * main screen, which every later helper expects.
     */
    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the current destination;
     * callers cast it to the screen they expect.
     */
    Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Each tab page is a child fragment of the main screen tagged "f" plus its position. Its root
     * view is cast to RecyclerView, and requireView throws if that page has not been created yet.
     */
    RecyclerView page(int position) {
        return (RecyclerView) screen().getChildFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    TabLayout tabs() {
        return activity.findViewById(R.id.tabLayout);
    }

    /**
     * Throws ClassCastException when the id does not name a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Binds one row to {@code from}, gives its image a picture, then binds the same row to {@code to}. */
    static View recycledRow(RecyclerView list, int from, int to) {
        // Uses the raw adapter type so any list's adapter can be driven without knowing its holder
        // type.
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is passed for every adapter used here.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, from);
        ((ImageView) row.itemView.findViewById(R.id.image)).setImageResource(R.drawable.feed);
        adapter.onBindViewHolder(row, to);
        // Lets any work that binding posted run before the caller inspects the row.
        idle();
        return row.itemView;
    }

    /**
     * Clicks a row on the feed page (tab 1), so the feed must be the selected tab and the row laid
     * out.
     */
    ItemFragment openFeedItem(int row) {
        page(1).getChildAt(row).performClick();
        idle();
        return (ItemFragment) screen();
    }

    /**
     * The dialog returned depends on UserPreferences.rated: the rate-us dialog while unrated,
     * otherwise the redirection dialog.
     */
    AlertDialog play(ItemFragment item) {
        item.requireView().findViewById(R.id.play).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Uses setup() without start() so the start screen can be seen mid-progress. At 3.1 s the bar
     * is partly filled; after 10 more seconds it reaches its full value 101 and the main
     * destination is current.
     */
    @Test
    public void startScreenFillsTheBarThenShowsTheMainScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StartFragment startFragment = (StartFragment) screen();
        ProgressBar bar = startFragment.getBinding().progressBar;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < 101);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(101, bar.getProgress());
        assertTrue(screen() instanceof MainFragment);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHost);
        assertEquals(R.id.mainFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void tabsShowTheIconOnTheSelectedTabAndKeepTheSelection() {
        start();
        // Three tabs, with tab 1 selected by the reset in resetState.
        assertEquals(3, tabs().getTabCount());
        assertEquals(1, tabs().getSelectedTabPosition());
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabs().getTabAt(i);
            assertEquals(i, tab.getTag());
            TextView view = (TextView) tab.getCustomView();
            assertEquals(app.getResources().getStringArray(R.array.tab_titles)[i], view.getText().toString());
            // Index 2 of the compound drawables is the end drawable; only the selected tab carries
            // the icon.
            assertEquals(i == 1, view.getCompoundDrawables()[2] != null);
        }
        tabs().getTabAt(0).select();
        idle();
        assertNotNull(((TextView) tabs().getTabAt(0).getCustomView()).getCompoundDrawables()[2]);
        assertNull(((TextView) tabs().getTabAt(1).getCustomView()).getCompoundDrawables()[2]);
        RecyclerView guide = page(0);
        assertEquals(3, guide.getAdapter().getItemCount());
        assertEquals(app.getResources().getStringArray(R.array.guide_titles)[0], text(guide.getChildAt(0), R.id.title));
        assertEquals(app.getResources().getStringArray(R.array.guide_texts)[0], text(guide.getChildAt(0), R.id.text));
        GuideAdapter guideAdapter = (GuideAdapter) guide.getAdapter();
        // Cutting subTitles to one entry leaves position 1 without a subtitle, and its text is
        // expected to be empty rather than left over from row 0.
        guideAdapter.subTitles = guideAdapter.subTitles.subList(0, 1);
        assertEquals("", text(recycledRow(guide, 0, 1), R.id.text));

        // Going to the item screen and back must restore tab 0, both in the static index and in
        // the TabLayout the main screen rebuilds.
        NavHostFragment.findNavController(screen()).navigate(R.id.itemFragment);
        idle();
        activity.onBackPressed();
        idle();
        assertEquals(0, MainFragment.Companion.getSelectedTabIndex());
        assertEquals(0, tabs().getSelectedTabPosition());
    }

    @Test
    public void feedRowsFollowTheZeroRulesAndOpenTheItem() {
        start();
        RecyclerView feed = page(1);
        assertEquals(3, feed.getAdapter().getItemCount());
        View first = feed.getChildAt(0);
        assertEquals("Tower Rush", text(first, R.id.title));
        assertEquals("by Calnolix", text(first, R.id.subTitle));
        assertEquals("12.3K", text(first, R.id.like));
        assertEquals("87", text(first, R.id.dislike));
        View second = feed.getChildAt(1);
        assertEquals("12", text(second, R.id.like));
        assertEquals("-", text(second, R.id.dislike));
        // A string that is not a number passes through the formatter unchanged.
        assertEquals("n/a", Formatter.format("n/a"));
        // Rebinding a row from item 0 to item 2 clears the picture left by the earlier binding.
        assertNull(((ImageView) recycledRow(feed, 0, 2).findViewById(R.id.image)).getDrawable());
        ItemFragment item = openFeedItem(1);
        // Clicking a row records its item in the static currentItem, which the item screen then
        // shows.
        assertEquals("Sky Garden", ItemFragment.currentItem.getTitle());
        assertEquals("Sky Garden", text(item.requireView(), R.id.title));
    }

    /**
     * A game item shows its stats block and filled achievement and purchase lists. The second feed
     * item hides the stats and shows the empty placeholders instead.
     */
    @Test
    public void itemScreenShowsStatsForGamesAndTheLists() {
        start();
        View game = openFeedItem(0).requireView();
        assertEquals("by Calnolix", text(game, R.id.subTitle));
        assertEquals("Build towers and hold the line against twenty waves.", text(game, R.id.description));
        assertEquals("12.3K", text(game, R.id.like));
        assertEquals(View.VISIBLE, game.findViewById(R.id.includeStats).getVisibility());
        assertEquals("Online: 1.5K", text(game, R.id.statOnline));
        assertEquals("Created: 2021-06-14", text(game, R.id.statCreated));
        assertEquals("Visits: 2.4M", text(game, R.id.statVisits));
        assertEquals("Size: 12", text(game, R.id.statSize));
        RecyclerView achievements = game.findViewById(R.id.achievementsRecyclerView);
        assertEquals(2, achievements.getAdapter().getItemCount());
        View achievement = achievements.getChildAt(0);
        assertEquals("First wave", text(achievement, R.id.title));
        // Rarity is printed with one decimal place and a percent sign.
        assertEquals("87.5% of players", text(achievement, R.id.achievementsRarity));
        assertEquals("1.2K in the past day", text(achievement, R.id.achievementsReceived));
        assertEquals("98.0K in total", text(achievement, R.id.achievementsTotalReceived));
        View purchase = ((RecyclerView) game.findViewById(R.id.purchasesRecyclerView)).getChildAt(0);
        assertEquals("Gold tower", text(purchase, R.id.title));
        assertEquals("150", text(purchase, R.id.cost));
        assertEquals(View.GONE, game.findViewById(R.id.achievementsEmpty).getVisibility());

        // Navigating up returns to the main screen so the feed can be clicked again.
        game.findViewById(R.id.navUpBtn).performClick();
        idle();
        View place = openFeedItem(1).requireView();
        assertEquals(View.GONE, place.findViewById(R.id.statsTitle).getVisibility());
        assertEquals(View.GONE, place.findViewById(R.id.includeStats).getVisibility());
        assertEquals(View.VISIBLE, place.findViewById(R.id.achievementsEmpty).getVisibility());
        assertEquals(View.VISIBLE, place.findViewById(R.id.purchasesEmpty).getVisibility());
        assertEquals("-", text(place, R.id.dislike));
    }

    /**
     * The user tab lists liked items. Liking stores item id 1 in likedItemIds. The in-memory set
     * is then cleared after the activity is destroyed, so only a reload from storage on the next
     * start can fill the list again.
     */
    @Test
    public void aLikeIsSavedListedForTheUserAndSurvivesARestart() {
        start();
        tabs().getTabAt(2).select();
        idle();
        assertEquals(0, page(2).getAdapter().getItemCount());
        tabs().getTabAt(1).select();
        idle();
        ItemFragment item = openFeedItem(0);
        item.requireView().findViewById(R.id.userLike).performClick();
        assertTrue(ItemFragment.currentItem.getUserLike());
        assertEquals(Collections.singleton(1L), UserPreferences.likedItemIds);
        controller.pause().stop().destroy();
        UserPreferences.likedItemIds.clear();

        start();
        tabs().getTabAt(2).select();
        idle();
        RecyclerView user = page(2);
        assertEquals(1, user.getAdapter().getItemCount());
        // The user list shows the raw count, where the feed shows it shortened.
        assertEquals("12345", text(user.getChildAt(0), R.id.like));
        ((UserAdapter) user.getAdapter()).items.add(ItemStore.load(app).get(2));
        assertNull(((ImageView) recycledRow(user, 0, 1).findViewById(R.id.image)).getDrawable());
        user.getChildAt(0).performClick();
        idle();
        assertTrue(ItemFragment.currentItem.getUserLike());
        // A second click on the like toggles it off and empties the stored set.
        screen().requireView().findViewById(R.id.userLike).performClick();
        assertTrue(UserPreferences.likedItemIds.isEmpty());
    }

    /**
     * Send with no star leaves the dialog open and the user unrated. A 3-star send closes it,
     * persists "rated" in the preferences file and shows the thanks toast.
     */
    @Test
    public void rateUsNeedsAStarAndLowRatingsAreThanked() {
        start();
        AlertDialog dialog = play(openFeedItem(0));
        dialog.findViewById(R.id.send).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(UserPreferences.rated);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        dialog.findViewById(R.id.send).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences(UserPreferences.FILE, 0).getBoolean("rated", false));
        assertEquals(app.getString(R.string.rating_thanks), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers the in-process review service so the app's bind call reaches it. A 5-star send
     * with a review available starts the review wrapper activity carrying the confirmation intent.
     */
    @Test
    public void highRatingsRequestTheReviewElseTheStoreThenTheBrowser() {
        start();
        InAppReviewService store = new InAppReviewService();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "InAppReviewService"), store);
        store.setReview(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        ItemFragment item = openFeedItem(0);
        AlertDialog dialog = play(item);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        dialog.findViewById(R.id.send).performClick();
        idle();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        assertNotNull(review.getParcelableExtra("confirmation_intent"));
        assertTrue(UserPreferences.rated);

        // With no review and unresolvable activities made to throw, only the browser intent
        // resolves. A 4-star send therefore ends in that browser view, which shows that 4 stars
        // still counts as high.
        store.setReview(null);
        shadowOf(app).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new android.content.pm.ActivityInfo();
        browserApp.activityInfo.packageName = "browser";
        browserApp.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, browserApp);
        // Cleared so play shows the rate-us dialog again instead of the redirection dialog.
        UserPreferences.rated = false;
        dialog = play(item);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        dialog.findViewById(R.id.send).performClick();
        idle();
        assertEquals(browser.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Hide closes the rate-us dialog and marks the user rated, so later play clicks show the
     * redirection dialog for the current item. Accept opens the item's URL. Once unresolvable
     * activities throw, accept shows the error toast instead.
     */
    @Test
    public void hideCountsAsRatedAndThenTheRedirectionDialogOpensTheUrl() {
        start();
        ItemFragment item = openFeedItem(0);
        AlertDialog rateUs = play(item);
        rateUs.findViewById(R.id.hide).performClick();
        assertFalse(rateUs.isShowing());
        assertTrue(UserPreferences.rated);

        AlertDialog redirection = play(item);
        assertEquals("Tower Rush", text(redirection.findViewById(R.id.accept).getRootView(), R.id.title));
        assertEquals("by Calnolix", text(redirection.findViewById(R.id.accept).getRootView(), R.id.subTitle));
        redirection.findViewById(R.id.cancel).performClick();
        assertFalse(redirection.isShowing());

        redirection = play(item);
        redirection.findViewById(R.id.accept).performClick();
        assertFalse(redirection.isShowing());
        assertEquals(Uri.parse("https://example.com/items/1"), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(app).checkActivities(true);
        play(item).findViewById(R.id.accept).performClick();
        assertEquals(app.getString(R.string.error_null), ShadowToast.getTextOfLatestToast());
    }
}

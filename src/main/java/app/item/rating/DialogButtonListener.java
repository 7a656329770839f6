/*
 * Handles the confirm buttons of both dialogs opened from an item screen. Kind 0, built with the
 * item, closes the redirection dialog and opens the item's URL in whatever app handles it, showing
 * a toast if none does. Kind 1, built with the rate-us binding, reads the rating bar. Any rating
 * above zero closes the dialog and saves the rated flag. A rating of four or more then starts an
 * in-app review request whose result goes to ReviewFlowHandler, and lower ratings show a thanks
 * toast.
 */
package app.item.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ropps.tower.defense.R;
import com.ropps.tower.defense.databinding.RateUsBinding;

import helpers.ResourceNames;

import kotlin.jvm.internal.Intrinsics;
import internal.ReviewRequestTask;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

import review.ReviewManager;
import review.ReviewManagerHolder;

import settings.UserPreferences;

import tasks.CompletionListener;
import tasks.Task;
import tasks.TaskCall;
import tasks.TaskExecutors;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    /**
     * An Item for kind 0 and a RateUsBinding for kind 1; the casts in onClick depend on kind
     * matching it.
     */
    public final Object payload;
    public final ItemFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialog dialog = this.dialog;
                final Item item = (Item) this.payload;
                final ItemFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dismissed before the launch, so the dialog closes even when no app can open the
                // URL.
                dialog.dismiss();
                String url = item.getUrl();
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullParameter(url, "<this>");
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, activity.getString(R.string.error_null), Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                RateUsBinding rateUsBinding = (RateUsBinding) this.payload;
                final AlertDialog dialog2 = this.dialog;
                final ItemFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(rateUsBinding, "$rateUsBinding");
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Example: 0 stars leaves the dialog open and the flag unsaved; 3.5 stars closes
                // it, saves the flag and falls through to the thanks toast; 4 or more does the
                // same and then continues to the review request.
                if (rateUsBinding.ratingBar.getRating() > 0.0f) {
                    dialog2.dismiss();
                    FragmentActivity activity2 = fragment2.requireActivity();
                    UserPreferences.rated = true;
                    UserPreferences.save(activity2);
                }
                if (rateUsBinding.ratingBar.getRating() >= 4.0f) {
                    // Two fallbacks for a failed review request, the store-app URI and the web
                    // page, are both built from the app's own package name; ReviewFlowHandler
                    // tries them in that order.
                    final Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", fragment2.requireActivity().getPackageName())));
                    final Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", fragment2.requireActivity().getPackageName())));
                    Context context = fragment2.requireContext();
                    // The wrapper activity that ReviewFlowHandler launches on success is switched
                    // to enabled first.
                    ResourceNames.enableComponent(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                    Context applicationContext = context.getApplicationContext();
                    // Uses the application context when there is one, otherwise the fragment's
                    // context.
                    Context appContext = applicationContext != null ? applicationContext : context;
                    final ReviewManagerHolder reviewManagerFactory = new ReviewManagerHolder(new ReviewManager(appContext));
                    ReviewManager reviewManager = reviewManagerFactory.manager;
                    ReviewManager.logger.log(Log.INFO, "requestInAppReview (%s)", reviewManager.name);
                    TaskCall flow = new TaskCall(9);
                    // The request is posted to the manager's queue, and the review task is then
                    // read from the flow's value.
                    reviewManager.requestQueue.post(new ReviewRequestTask(reviewManager, flow, flow));
                    Task reviewTask = (Task) flow.value;
                    Intrinsics.checkNotNullExpressionValue(reviewTask, "reviewManagerFactory.requestReviewFlow()");
                    ReviewFlowHandler handler = new ReviewFlowHandler(reviewManagerFactory, fragment2, marketIntent, browserIntent);
                    // Registers ReviewFlowHandler to receive the task through the default
                    // executor, then asks the task to notify its listeners.
                    reviewTask.listeners.add(new CompletionListener<>(TaskExecutors.defaultExecutor, handler));
                    reviewTask.notifyListeners();
                    return;
                }
                Toast.makeText(fragment2.requireContext(), fragment2.getString(R.string.rating_thanks), Toast.LENGTH_LONG).show();
                return;
        }
    }

    public DialogButtonListener(AlertDialog alertDialog, Item item, ItemFragment fragment) {
        this.kind = 0;
        this.dialog = alertDialog;
        this.payload = item;
        this.fragment = fragment;
    }

    public DialogButtonListener(RateUsBinding rateUsBinding, AlertDialog alertDialog, ItemFragment fragment) {
        this.kind = 1;
        this.payload = rateUsBinding;
        this.dialog = alertDialog;
        this.fragment = fragment;
    }
}

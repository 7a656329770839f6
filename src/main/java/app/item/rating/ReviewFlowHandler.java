/*
 * Receives the finished review-request task from DialogButtonListener and decides what to open. On
 * success it launches the wrapper activity with the review's confirmation intent and a result
 * receiver tied to the holder's handler. On failure it tries the store-app intent, then the web
 * intent, and does nothing further if neither can be started.
 */
package app.item.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.screens.item.ItemFragment;

import review.ReviewInfo;
import review.ReviewManagerHolder;
import review.ReviewResultReceiver;

import tasks.Task;
import tasks.TaskCall;

public final class ReviewFlowHandler {
    public final ItemFragment fragment;
    public final ReviewManagerHolder reviewManagerFactory;
    public final Intent marketIntent;
    public final Intent browserIntent;

    public final void handleReviewTask(Task task) {
        ReviewManagerHolder manager = this.reviewManagerFactory;
        ItemFragment fragment = this.fragment;
        Intent marketIntent = this.marketIntent;
        Intent browserIntent = this.browserIntent;
        Intrinsics.checkNotNullParameter(manager, "$reviewManagerFactory");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(marketIntent, "$marketIntent");
        Intrinsics.checkNotNullParameter(browserIntent, "$browserIntent");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Activity activity = fragment.requireActivity();
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The wrapper activity is given the confirmation intent to start and a receiver for
            // its result; the new TaskCall only backs that receiver and is not read again here.
            Intent dialogIntent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            dialogIntent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
            TaskCall flow = new TaskCall(9);
            dialogIntent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, flow));
            activity.startActivity(dialogIntent);
            return;
        }
        // Fallback order: the store app first; only if no activity handles it, the browser page;
        // if both fail, nothing is shown to the user.
        try {
            fragment.requireActivity().startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            try {
                fragment.requireActivity().startActivity(browserIntent);
            } catch (ActivityNotFoundException e2) {
            }
        }
    }

    public ReviewFlowHandler(ReviewManagerHolder reviewManagerFactory, ItemFragment fragment, Intent marketIntent, Intent browserIntent) {
        this.reviewManagerFactory = reviewManagerFactory;
        this.fragment = fragment;
        this.marketIntent = marketIntent;
        this.browserIntent = browserIntent;
    }
}

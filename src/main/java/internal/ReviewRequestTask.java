package internal;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.c_2;

import common.BaseTask;
import common.ServiceCallback;

import review.ReviewInfo;
import review.ReviewManager;

/**
 * Asks the review service for a review; callback completes with a ReviewInfo or fails with the
 * service's error.
 */
public final class ReviewRequestTask extends BaseTask implements ServiceCallback {
    public final ReviewManager manager;
    public final c_2 callback;

    public ReviewRequestTask(ReviewManager manager, c_2 task, c_2 callback) {
        super(task);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            manager.requestQueue.service.requestInAppReview(manager.name, new Bundle(), this);
        } catch (RemoteException e) {
            ReviewManager.logger.error(e, "error requesting in-app review for %s", manager.name);
            callback.c(new RuntimeException(e));
        }
    }

    @Override
    public void onResult(Bundle answer) {
        callback.f(new ReviewInfo((PendingIntent) answer.getParcelable("confirmation_intent")));
    }

    @Override
    public void onError(Bundle error) {
        callback.c(new RuntimeException("Review service error " + error.getInt("error_code")));
    }
}

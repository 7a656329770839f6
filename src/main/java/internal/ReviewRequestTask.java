/*
 * Sends one in-app review request through the manager's service and turns the service's answer,
 * either a result or an error, into the callback's outcome.
 */
package internal;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import tasks.TaskCall;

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
    public final TaskCall callback;

    public ReviewRequestTask(ReviewManager manager, TaskCall task, TaskCall callback) {
        super(task);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // A RemoteException fails callback, not task; any RuntimeException, for example from a
        // null service, escapes to BaseTask.run and fails task instead.
        try {
            manager.requestQueue.service.requestInAppReview(manager.name, new Bundle(), this);
        } catch (RemoteException e) {
            ReviewManager.logger.error(e, "error requesting in-app review for %s", manager.name);
            callback.setException(new RuntimeException(e));
        }
    }

    @Override
    public void onResult(Bundle answer) {
        // getParcelable returns null when the answer has no confirmation_intent, so the ReviewInfo
        // may then hold null.
        callback.setResult(new ReviewInfo((PendingIntent) answer.getParcelable("confirmation_intent")));
    }

    @Override
    public void onError(Bundle error) {
        // getInt returns 0 when error_code is absent, so the message then reads "Review service
        // error 0".
        callback.setException(new RuntimeException("Review service error " + error.getInt("error_code")));
    }
}

/*
 * Stand-in for the Play Store's in-app review service, which is not on these machines. It is an
 * in-process binder for review.ReviewService that answers "not available" (error_code -1) unless
 * a test's own call to setReview gives it a review to hand back.
 */
package playstore;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import common.ServiceCallback;

import review.ReviewService;

public final class InAppReviewService extends Binder implements ReviewService {
    private PendingIntent review;

    public InAppReviewService() {
        attachInterface(this, DESCRIPTOR);
    }

    public void setReview(PendingIntent review) {
        this.review = review;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void requestInAppReview(String packageName, Bundle options, ServiceCallback callback) {
        Bundle answer = new Bundle();
        if (review == null) {
            answer.putInt("error_code", -1);
            callback.onError(answer);
            return;
        }
        answer.putParcelable("confirmation_intent", review);
        callback.onResult(answer);
    }
}

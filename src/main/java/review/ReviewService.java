package review;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import common.ServiceCallback;

/**
 * The store's in-app review service. A review to launch is answered under "confirmation_intent".
 */
public interface ReviewService extends IInterface {
    String DESCRIPTOR = "review.ReviewService";

    /**
     * The answer comes through callback, not a return value; a failed binder call throws
     * RemoteException.
     */
    void requestInAppReview(String packageName, Bundle options, ServiceCallback callback) throws RemoteException;
}

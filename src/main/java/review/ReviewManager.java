package review;

import android.content.Context;

import common.Logger;
import common.ServiceQueue;

/**
 * Requests in-app reviews for this app from the store's ReviewService; requests wait on
 * requestQueue until the service is bound.
 */
public final class ReviewManager {
    public static final Logger logger = new Logger("ReviewManager");

    public final String name;
    public final ServiceQueue<ReviewService> requestQueue;

    public ReviewManager(Context context) {
        // The app's own package name is what the review is requested for.
        this.name = context.getPackageName();
        // The queue is created per manager and keyed by ReviewService.DESCRIPTOR.
        this.requestQueue = new ServiceQueue<>(context, ReviewService.DESCRIPTOR);
    }
}

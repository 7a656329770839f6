package review;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the review manager and a main-thread Handler, on which the review dialog's result arrives.
 */
public final class ReviewManagerHolder {
    public final ReviewManager manager;
    public final Handler handler;

    public ReviewManagerHolder(ReviewManager manager) {
        this.manager = manager;
        // Built on the main looper, so results arrive on the main thread whichever thread creates
        // the holder.
        this.handler = new Handler(Looper.getMainLooper());
    }
}

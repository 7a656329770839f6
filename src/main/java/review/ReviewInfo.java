package review;

import android.app.PendingIntent;

/**
 * A review the store is ready to show: its confirmation intent starts the review dialog.
 */
public final class ReviewInfo {
    private final PendingIntent confirmationIntent;

    /**
     * The intent is stored as given; nothing here checks it for null.
     */
    public ReviewInfo(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }
}

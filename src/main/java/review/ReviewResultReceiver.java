package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.appcompat.app.c_2;

/**
 * Completes flow when the review dialog reports back, whatever its result.
 */
public final class ReviewResultReceiver extends ResultReceiver {
    public final c_2 flow;

    public ReviewResultReceiver(Handler handler, c_2 flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.f(null);
    }
}

package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskCall;

/**
 * Completes flow when the review dialog reports back, whatever its result.
 */
public final class ReviewResultReceiver extends ResultReceiver {
    public final TaskCall flow;

    public ReviewResultReceiver(Handler handler, TaskCall flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // The code and data are ignored. A second report does nothing, since the task keeps its
        // first outcome.
        flow.setResult(null);
    }
}

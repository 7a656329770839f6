package assetpack;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Relays a broadcast Intent to its receiver with its context (CallbackTask kind 9).
 */
public final class IntentRelay {
    /**
     * The receiver is handed this context when the relayed Intent is delivered.
     */
    public final Context context;
    public final BroadcastReceiver receiver;

    public IntentRelay(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}

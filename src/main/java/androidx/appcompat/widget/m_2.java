package androidx.appcompat.widget;

import android.os.Handler;
import android.os.Looper;

import review.ReviewManager;

/**
 * Holds the review manager: a is the ReviewManager, b a main-thread Handler.
 */
public final class m_2 {
    public final Object a;
    public final Object b;

    public m_2(ReviewManager manager) {
        this.a = manager;
        this.b = new Handler(Looper.getMainLooper());
    }
}

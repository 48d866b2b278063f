package androidx.room;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.inmobi.media.p5_2;

/**
 * Runnable that picks one of two static calls by kind. Kind 1 passes the target, the response
 * parameters and an activity to g_2.q. Every other kind passes the target and two strings to
 * p5_2.b.
 */
public final class r_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;
    public final Object f;

    /**
     * The target is the third field assigned, even though it is the first argument.
     */
    public r_2(Object target, Object first, Object second, int kind) {
        this.b = kind;
        this.c = target;
        this.d = first;
        this.f = second;
    }

    @Override
    public final void run() {
        Object second = this.f;
        Object first = this.d;
        // The casts run only here, so objects of the wrong type for the kind fail with
        // ClassCastException when the task runs, not when it is built.
        switch (this.b) {
            case 1:
                com.applovin.impl.mediation.g_2.q((com.applovin.impl.mediation.g_2) this.c,
                        (MaxAdapterResponseParameters) first, (Activity) second);
                return;
            default:
                p5_2.b((p5_2) this.c, (String) first, (String) second);
                return;
        }
    }
}

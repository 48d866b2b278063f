package androidx.room;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

/**
 * Runnable that stores a target, response parameters and an activity as plain objects. When run,
 * it casts each back to its type and passes all three to the static g_2.a, so a type mismatch
 * shows up only at run time.
 */
public final class s_2 implements Runnable {
    public final Object b;
    public final Object c;
    public final Object d;

    public s_2(Object target, Object parameters, Object activity) {
        this.b = target;
        this.c = parameters;
        this.d = activity;
    }

    @Override
    public final void run() {
        com.applovin.impl.mediation.g_2 target = (com.applovin.impl.mediation.g_2) this.b;
        MaxAdapterResponseParameters maxAdapterResponseParameters = (MaxAdapterResponseParameters) this.c;
        Activity activity = (Activity) this.d;

        com.applovin.impl.mediation.g_2.a(target,maxAdapterResponseParameters,activity);
    }
}

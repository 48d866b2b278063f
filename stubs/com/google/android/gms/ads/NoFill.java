// Stand-in for the AdMob SDK (not served here): no ad network answers, so every load ends in a "no fill" error, on the main thread a second later (a request's round trip; callers that retry on failure retry at that pace).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {}

    public static final long ROUND_TRIP_MS = 1000;

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ROUND_TRIP_MS);
    }

    public static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}

// Stand-in for the AdMob SDK (not served here): initialization reports done on the main thread a moment later; no ad network is set up.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {};
        NoFill.post(() -> listener.onInitializationComplete(status));
    }
}

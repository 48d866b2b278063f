package app.ads;

import com.applovin.impl.i60;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.executor.AppExecutors;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final AdConfig2 model;
    public final AdConfig2.Callback callback;

    public AdInitListener(AdConfig2 model, AdConfig2.Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        i60 task = new i60(model, initializationStatus, callback, 1);
        // Posted so the follow-up work runs on the main thread, whichever thread delivers this
        // callback.
        AppExecutors.MainThread.execute(task);
    }
}

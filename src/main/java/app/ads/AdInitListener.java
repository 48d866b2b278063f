/*
 * Receives the ad SDK's initialization-complete signal. On the main thread, it marks the shared
 * AdModel as ready by setting state 2. It then notifies the model's registered listener first and
 * the callback passed in second; either may be null and is then skipped.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.executor.AppExecutors;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final AdModel model;
    public final AdModel.Callback callback;

    public AdInitListener(AdModel model, AdModel.Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Runnable task = () -> {
            // State 2 marks the SDK ready; a hot-start holder that waited for it loads now.
            model.state = 2;
            if (model.listener != null) model.listener.onAdInitialized();
            if (callback != null) callback.onAdInitialized();
        };
        AppExecutors.Dispatcher.runOnMain(task);
    }
}

/*
 * Handles each native ad load. It reports a load-success event and drops the ad if the activity is
 * gone. Otherwise it caches the ad in the manager, calls every pending callback and tops up the
 * cache.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zenretix.nearby.compat.BaseActivity;

import analyse.EventBuilder;
import app.files.AppLog;


public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager manager;
    public final BaseActivity activity;

    public NativeAdLoadedListener(NativeAdManager manager, BaseActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        EventBuilder event = new EventBuilder("advertising").putString("action", "ad_load_success");
        event.putString("ad_type", "native_ad");
        event.putString("ad_unit", manager.config);
        event.putString("scene", manager.scene);
        event.track();

        // The ad is destroyed and never cached, since no screen remains to show it.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }

        nativeAd.setOnPaidEventListener(new NativePaidListener(manager));

        AppLog.logAt("NativeAdManager", new String[]{"cache the ad."}, 2);
        manager.cache.add(new AppOpenManager.CachedAd(nativeAd, 1L));
        for (NativeAdManager.Callback callback : manager.pendingCallbacks) {
            callback.onReady();
        }

        // 缓存中的广告小于最小限制时尝试再次拉取广告
        if (manager.cache.size() <= 2) {
            // The size is checked after adding, so while the cache holds 2 or fewer ads another
            // load starts; a third ad stops the refill.
            manager.loadNativeAd();
        }
    }
}

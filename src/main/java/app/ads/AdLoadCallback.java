/*
 * Of the three events, only the show event acts: it stores the current time in seconds, which
 * HotStartListener reads for the hot-start cooldown.
 */
package app.ads;

import app.files.KvStore;
import app.ntp.TimeUtils;

public final class AdLoadCallback implements AppOpenManager.AdLoadListener {

    @Override
    public void onAdLoaded3(String unitId) {

    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    @Override
    public void onAdShow() {
        // 记录时间
        KvStore.putLong(TimeUtils.currentTimeSec(), "key_last_show_hot_start_ad_time");
    }
}

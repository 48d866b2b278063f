package app.ads.reward

import app.ads.AdLoadCallback
import app.ads.AdUtils
import app.ads.AppOpenManager
import app.ads.HotStartAdHolder
import app.files.DateFormats
import app.files.KvStore
import app.ui.common.BaseDialogFragment

/**
 * The hot-start ad's host, opened by HotStartListener once an ad is loaded: shows the start-screen ad, counts it
 * for the day's limit (AdLoadCallback keeps its time for the cooldown) and closes when the ad ends or fails.
 */
class RewardAdDialog : BaseDialogFragment(), AppOpenManager.AdLoadListener {
    private val loader = HotStartAdHolder.getInstance().adLoader
    private val timeKeeper = AdLoadCallback()

    override fun onStart() {
        super.onStart()
        loader.listeners.add(this)
        loader.listeners.add(timeKeeper)
        loader.showAd(loader.startScreenUnitId2, "")
    }

    override fun onAdLoaded3(adUnit: String?) {}

    override fun onAdShow() {
        KvStore.putScopedString("key_show_hot_start_ad_count",
            DateFormats.currentDateString() + "#" + (AdUtils.getTodayCount("key_show_hot_start_ad_count") + 1))
    }

    override fun onAdFailed(errorCode: Int) {
        loader.listeners.remove(this)
        loader.listeners.remove(timeKeeper)
        dismissAllowingStateLoss()
    }
}

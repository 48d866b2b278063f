/*
 * Handles load events for the cold-start app-open ad. On load it marks helper.adLoaded and shows
 * the start-screen unit. On show it records the time and raises today's show count. On failure it
 * tells the activity the flow has finished and unregisters itself from the loader.
 */
package app.ads

import com.blankj.utilcode.util.ActivityUtils
import app.files.AppLog
import app.files.DateFormats
import app.files.KvStore
import app.ntp.TimeUtils

/**
 * 冷启动广告加载监听器
 */
class ColdStartAdListener(private val helper: ColdStartAdHelper) :
    AppOpenManager.AdLoadListener {

    /**
     * 广告加载完成
     *
     * @param unitId 广告ID
     */
    override fun onAdLoaded3(unitId: String?) {
        AppLog.logAt("ColdStartAdHelper", "onAdLoad")
        // When the activity is gone or has suppressed the cold-start ad, the ad is not shown and
        // adLoaded stays false.
        if (!ActivityUtils.isActivityAlive(helper.activity)  || helper.activity.coldStartAdSuppressed) {
            AppLog.logAt("ColdStartAdHelper", "onAdLoad  return")
            return
        }
        helper.adLoaded = true
        helper.loader?.let { it.show(it.startScreenUnitId2, "") }
    }

    /**
     * 广告显示完成
     */
    override fun onAdShow() {
        // The count goes through AdUtils.getTodayCount, so the first show on a new day writes
        // "today#1" instead of adding to yesterday's total.
        AppLog.logAt("ColdStartAdHelper", "onAdShow")
        // 记录广告显示时间
        KvStore.putLong(TimeUtils.currentTimestamp(), "key_last_show_cold_start_ad_time")
        // 增加广告显示次数
        KvStore.putScopedString( "key_show_cold_start_ad_count",
            DateFormats.currentDateString() + "#" + (AdUtils.getTodayCount("key_show_cold_start_ad_count") + 1))
    }

    override fun onAdFailed(code: Int) {
        if (!ActivityUtils.isActivityAlive(helper.activity)) {
            return
        }
        AppLog.logAt("ColdStartAdHelper", "onComplete code: $code")
        helper.activity.onColdStartAdFinished()
        // An early return for a dead activity leaves this listener registered on the loader.
        helper.loader?.listeners?.remove(this)
    }
}

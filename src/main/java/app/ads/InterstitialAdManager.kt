/*
 * Decides when to load and show interstitial ads while the user moves between pages. onPageVisible
 * picks a unit per page type, gated by login, VIP status, the adStarted flag and either a per-page
 * time throttle or a card-visit counter. tryShowInterstitial adds an age check on the account,
 * registers loadListener, maps the unit to a scene name and starts the load. The listener shows
 * the ad once it has loaded. On failure it clears adStarted and unregisters itself.
 */
package app.ads

import app.config2.ConfigReader
import app.files.AppLog
import app.files.KvStore
import app.login2.UserSession
import app.ntp.TimeUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.profile.PartyContactsActivity
import com.zenretix.nearby.party.profile.PartyNotificationActivity

class InterstitialAdManager {
    /**
     * The AppOpenManager is built on first access of loader, using the application instance.
     */
    private val loaderHolder: Lazy<AppOpenManager> = lazy { AppOpenManager(NimiApp.appInstance) }

    val loader: AppOpenManager
        get() = loaderHolder.value
    /**
     * Set once a load starts and cleared only by onAdFailed; while true, onPageVisible and
     * tryShowInterstitial do nothing.
     */
    private var adStarted: Boolean = false
    var unitId: String = ""
    private var scene = ""
    /**
     * The throttle interval is in seconds, 86400 (one day) by default.
     */
    private val intervalSeconds: Int = ConfigReader.getInt("ab_settings.asr.enableIntAdCD", 24 * 60 * 60)
    private val loadListener: AppOpenManager.AdLoadListener =
        object : AppOpenManager.AdLoadListener {
            override fun onAdLoaded3(unitId2: String?) {
                // A null unit from the loader falls back to the start-screen unit, and the scene
                // chosen before loading is used.
                val finalUnitId = unitId2 ?: loader.startScreenUnitId2
                loader.showAd(finalUnitId, scene)
            }

            override fun onAdShow() {
                // No-op
            }

            override fun onAdFailed(errorMessage: Int) {
                adStarted = false
                loader.listeners.remove(loadListener)

            }
        }

    /**
     * Returns true and stores the current time under timeKey only when switchKey is on and the
     * interval has passed. Passing therefore restarts the cooldown even if tryShowInterstitial
     * later declines to load.
     */
    fun checkThrottle(timeKey: String, switchKey: String): Boolean {
        if (!ConfigReader.getBoolean(switchKey, false)) {
            AppLog.logAt("interstitialAd","$switchKey is not Open")
            return false
        }
        val lastTime = KvStore.getScopedLong(timeKey)
        val shouldShow =
            if (lastTime == 0L) {
                true
            } else {
                val interval = System.currentTimeMillis() - lastTime
                // Example: with 86400 s, a last time 90,000,000 ms ago passes, while one 3,600,000
                // ms ago fails.
                interval >= intervalSeconds * 1000L
            }
        if (shouldShow) {
            val nowTime = System.currentTimeMillis()
            KvStore.putScopedLong(nowTime, timeKey)
        }
        return shouldShow
    }

    fun tryShowInterstitial() {
        // Both times are compared in seconds. created_ts is treated as epoch seconds.
        val currentTime = TimeUtils.currentMillis() / 1000 // 转换为秒

        // 获取广告保护时间（秒）
        val adProtectTime = ConfigReader.getInt("ab_settings.asr.enableNewRegisterUserIntAdStartTime",1 * 60 * 60)

        // 获取用户注册时间（秒），并处理无效值
        val userCreatedSec = UserSession.userInfo.created_ts
        // A zero or negative creation time stops the attempt and logs it.
        if (userCreatedSec <= 0) {
            AppLog.logMessage("interstitialAd", "无效的用户注册时间: $userCreatedSec")
            return
        }

        // 计算用户注册时间差（当前时间 - 注册时间）
        val timeSinceCreation = currentTime - userCreatedSec

        // 判断是否满足广告展示条件
        val isUserEligible = timeSinceCreation > adProtectTime

        // 记录广告状态
        AppLog.logAt("interstitialAd","用户注册时间差: ${timeSinceCreation}秒, 广告保护时间: ${adProtectTime}秒, 用户是否符合广告条件: $isUserEligible")
        // Example: with the default 3600 s protection, an account created 1800 s ago is not
        // eligible; one created 3601 s ago is.
        if (!adStarted&&isUserEligible) {
            loader.listeners.add(loadListener)
            // Unit IDs not in this table get an empty scene.
            scene = when(unitId){
                AdConfig().leaveSettingPageUnitId->"SettingReturnIntAd"
                AdConfig().switchNotificationCenterUnitId->"NotificationTabIntAd"
                AdConfig().switchContactPageUnitId->"ContactTabIntAd"
                AdConfig().userCardScrollUnitId->"CardSwipeIntAd"
                AdConfig().leaveVipPageUnitId->"VIPReturnIntAd"
                AdConfig().leaveBlockPageUnitId->"BlockReturnIntAd"
                AdConfig().leaveReportPageUnitId->"ReportReturnIntAd"
                AdConfig().leaveContactPageUnitId->"ContactReturnIntAd"
                AdConfig().leaveNotificationCenterUnitId->"NotificationReturnIntAd"
                AdConfig().closeChatPageCardUnitId->"ChatCardCloseIntAd"
                AdConfig().leaveChatPageUnitId->"ChatReturnIntAd"
                AdConfig().filterDismissUnitId->"FilterReturnIntAd"
                else ->""
            }

            AppLog.logAt("interstitialAd","startInterstitialAd.")
            loader.loadInterstitial(unitId,scene)
            adStarted = true
        }
    }


    fun onPageVisible(activity: BaseActivity) {
        val l_myId= UserSession.lastLoginHint

        // Logged-out users, VIP users and a load already in progress all skip every page check.
        if (!UserSession.isLoggedIn2()||adStarted||UserSession.isVipEnabled()) return
        if (activity is PartyNotificationActivity ) {
            if (!checkThrottle("NotificationPageSwitchTime", "ab_settings.asr.enableNotificationTabIntAd")) return
            unitId= AdConfig().switchNotificationCenterUnitId
            tryShowInterstitial()
        }else if (activity is PartyContactsActivity) {
            if (!checkThrottle("ContactPageSwitchTime", "ab_settings.asr.enableContactTabIntAd")) return
            unitId= AdConfig().switchContactPageUnitId
            tryShowInterstitial()
        } else if (activity is MainActivity) {
            if (ConfigReader.getBoolean("ab_settings.asr.enableCardSwipeIntAd", false)) {
                // The visit counter defaults to 1 when unset and is scoped like the other KvStore
                // values.
                val visitTimes=KvStore.getScopedInt(1,"UserCardVisitRecordTimes")
                val indeaCount=ConfigReader.getInt("ab_settings.asr.IntervalCardSwipeIntAd",100)
                // Example: with an interval of 100, an ad is attempted when the stored count is
                // 100, 200 and so on. An interval of 0 turns this check off.
                if (indeaCount!=0&&visitTimes%indeaCount==0){
                    unitId= AdConfig().userCardScrollUnitId
                    tryShowInterstitial()
                }
            }
            // The visit counter is incremented on every MainActivity visit, whether or not an ad
            // was attempted.
            KvStore.putScopedInt(KvStore.getScopedInt(1, "UserCardVisitRecordTimes") + 1, "UserCardVisitRecordTimes")
        }
    }
}

/*
 * Loads, caches and shows AdMob rewarded video ads per ad unit id, and passes each outcome to
 * registered listeners. prefetchAd runs one load at a time; on success it attaches a revenue
 * listener and server-side verification data, stores the ad in adCaches and calls onAdLoaded2 on
 * listeners, and on failure it reports a result code through notifyAdResult. tryShowRewardedAd
 * shows a cached ad at once, or otherwise registers a PendingShowListener in rewardListeners.
 * showRewardedAd installs the full-screen callbacks, whose dismiss and failure paths drop the
 * cached ad, clear isShowingAd and call notifyAdResult. scene and placementName are read when
 * events fire, to tag analytics and verification data.
 */
package app.ads

import analyse.EventBuilder
import app.di.AppState
import app.executor.AppExecutors
import app.files.AppLog
import app.login2.UserSession
import app.ntp.TimeUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.compat.BaseActivity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject

class RewardAdManager {
    var allowShow = true
    /**
     * Becomes true only in onAdShowedFullScreenContent and false again on dismissal or show
     * failure, so it blocks a second show while one ad is on screen.
     */
    private var isShowingAd: Boolean = false
    var isFetchingAd: Boolean = false
    var pendingShow: PendingShowListener? = null
    private var loadAttempts = 0

    private var lastLoadStartTime: Long = 0

    /**
     * Set on each successful load: true when onAdLoaded came at most 5000 ms after prefetchAd
     * started, e.g. 4200 ms gives true and 5001 ms gives false.
     */
    var wasLoadedFast: Boolean = false
        private set

    /**
     * A missing cache entry gives null, and null == true is false, so an unknown unit id cannot be
     * shown; while an ad is on screen the result is always false.
     */
    fun canShowAd(adUnitId: String): Boolean {
        if (!isShowingAd) {
            return adCaches[adUnitId]?.isValid() == true
        }
        return false
    }

    fun tryShowRewardedAd(adUnitId: String) {
        val activity = AppState.getCurrentBaseActivity()
        activity?.showLoading(true)
        AppLog.logAt(
            "rewardAd",
            arrayOf("tryShowRewardedAd isShowingAd: $isShowingAd isAdAvailable: ${adCaches[adUnitId]?.isValid() ?: false} adUnitId: $adUnitId"),
            2
        )
        if (canShowAd(adUnitId)) {
            AppLog.logAt("rewardAd", arrayOf("Will show ad."), 2)
            showRewardedAd(adUnitId, true, activity)
        } else {
            AppLog.logAt("rewardAd", arrayOf("Can not show ad."), 2)
            // Wait for the ad to be loaded and show it then
            pendingShow?.let { rewardListeners.remove(it) }
            val listener = PendingShowListener(this, adUnitId, true, activity)
            pendingShow = listener
            rewardListeners.add(listener)
            // isShowingAd is checked when the delayed task runs, not when it is posted, so an ad
            // that started showing within the 5 seconds keeps control of the loading state.
            AppExecutors.mainHandler.postDelayed({
                // Release the loading state if the ad has not been shown in time
                if (!isShowingAd) activity?.hideLoading()
            }, 5000L)
        }
    }

    /**
        * 激励视频根据场景(按钮)适配广告单元Id
    *
    * @return 激励视频广告单元ID
     */
    private val rewardUnitId: String
        get() {
            // Depends only on scene, not on the unit id being loaded: "chat_video" picks the chat
            // unit and any other scene picks the recharge unit; the value is used only as the
            // ad_unit field of load events.
            return if (scene == "chat_video") {
                AdConfig().rewardedChatUnitId
            } else {
                AdConfig().rewardedRechargeUnitId
            }
        }

    /**
        * 通知广告结果给所有监听器
    *
    * @param code 错误码，0表示广告已关闭，非0表示视频错误
     */
    fun notifyAdResult(code: Int) {
        // Adding Kotlin sets gives a set, so a listener registered in more than one of the three
        // sets gets the result only once.
        for (listener in rewardListeners + chatListeners + rechargeListeners) {

            listener.onAdResult(code)

        }
    }

    fun prefetchAd(adUnitId: String) {
        AppLog.logAt("rewardAd", arrayOf("prefetchRewardAd adUnitId: $adUnitId isFetchingAd: $isFetchingAd"), 2)
        // Guards against overlapping loads; the flag is cleared in both load callbacks and in the
        // catch below, so a thrown exception does not leave loading blocked.
        if (isFetchingAd) return
        lastLoadStartTime = System.currentTimeMillis()
        isFetchingAd = true
        val adRequest = AdRequest.Builder().build()

        try {
            EventBuilder("advertising").apply {
                putString("action", "ad_load")
                putString("ad_type", "video")
                putString("scene", scene)
                putString("ad_unit", rewardUnitId)
            }.track()

            RewardedAd.load(
                NimiApp.ContextHolder.getContext(),
                adUnitId,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        val baseActivity = AppState.getCurrentBaseActivity()
                        baseActivity?.hideLoading()
                        isFetchingAd = false
                        isReady = true
                        AppLog.logAt("rewardAd", arrayOf("onAdFailedToLoad adUnitId: $adUnitId adError: $adError"), 2)
                        EventBuilder("advertising")
                            .apply {
                                putString("action", "ad_load_error")
                                putString("ad_type", "video")
                                putString("scene", scene)
                                putString("ad_unit", rewardUnitId)
                                putInt(adError.code, "ad_load_error_code")
                                putString("ad_load_error_message", adError.message)
                            }.track()
                        // Code 0 is reported when an ad is dismissed, so a load failure with
                        // code 0 is passed on as -1000.
                        notifyAdResult(if (adError.code == 0) -1000 else adError.code)
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        val baseActivity = AppState.getCurrentBaseActivity()
                        baseActivity?.hideLoading()
                        isFetchingAd = false
                        // 广告加载速度（ms）：从发起加载到 onAdLoaded 的耗时
                        val loadDurationMs = System.currentTimeMillis() - lastLoadStartTime
                        wasLoadedFast = loadDurationMs <= 5000

                        // 广告收益回调监听器
                        ad.onPaidEventListener = RewardPaidListener(ad, adUnitId, this@RewardAdManager)

                        // 配置服务端验证
                        val customData = JSONObject()
                        val finalPlacement = when(adUnitId){
                            AdConfig().rewardedChatUpUnitId -> {
                                // Only the chat-up unit carries a placement: placementName, or
                                // "initPlacement" when it is empty; every other unit sends an
                                // empty string.
                                placementName.takeIf { it.isNotEmpty() }?:"initPlacement"
                            }
                            else -> ""
                        }
                        AppLog.logAt("rewardAd", arrayOf("Ad was loaded. adUnitId: $adUnitId finalPlacement: $finalPlacement"), 2)
                        // If any put throws, the keys after it are skipped, but verification
                        // options are still built from whatever was added.
                        try {
                            customData.put("user_id", UserSession.getUserId())
                            customData.put("platform", "android")
                            customData.put("ts", TimeUtils.now())
                            // rv_chat | rv_voice_room_gold_store
                            customData.put("placement", if(scene=="chat_video") "rv_chat" else "rv_voice_room_gold_store")
                            customData.put("ad_reward_video_placement", finalPlacement)

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // The user id and the JSON string are attached to the ad so the rewarded
                        // server-side verification callback carries them.
                        val options = ServerSideVerificationOptions.Builder()
                            .setUserId(UserSession.getUserId().toString())
                            .setCustomData(customData.toString())
                            .build()
                        ad.setServerSideVerificationOptions(options)
                        AppLog.logAt("rewardAd", arrayOf("holderMap saveAd  adUnitId: $adUnitId"), 2)
                        // The new ad replaces any earlier entry for the same unit id; entries are
                        // removed only when a show is dismissed or fails.
                        adCaches[adUnitId] = AppOpenManager.CachedAd(ad, 1L)
                        for (listener in rewardListeners) {
                            listener.onAdLoaded2(adUnitId)
                        }

                        if (adUnitId.isBlank()) {
                            AppLog.logAt("rewardAd", arrayOf("Ad Unit ID cannot be blank"), 2)
                        }

                        // Listeners already in rewardListeners were notified above, so they are
                        // subtracted here; each remaining chat or recharge listener is called
                        // once.
                        for (listener in (chatListeners + rechargeListeners) - rewardListeners) {
                            listener.onAdLoaded2(adUnitId)
                        }
                        EventBuilder("advertising").apply {
                            putString("action", "ad_load_success")
                            putString("ad_type", "video")
                            putString("scene", scene)

                            putString("ad_unit", ad.adUnitId)
                        }.track()
                    }
                })
        } catch (tb: Throwable) {
            AppLog.logValue(tb, "rewardAd")
            isFetchingAd = false
        }
    }

    var isReady = true
    fun showRewardedAd(adUnitId: String,
        waitForAdLoaded: Boolean = true,
        activity: BaseActivity? = null
    ) {
        if (isShowingAd) return
        // The callbacks are set only when a cached ad exists; with no entry the safe call skips
        // the assignment and the branch at the end handles it.
        allowShow = true
        // Set the content callbacks before showing the ad.
        (adCaches[adUnitId]?.ad as RewardedAd?)?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    AppLog.logAt("rewardAd", arrayOf("Ad was clicked."), 2)
                    EventBuilder("advertising").apply {
                        putString("action", "ad_click")
                        putString("ad_type", "video")
                        putString("scene", scene)
                        putString(
                            "ad_unit",
                            adUnitId
                        )
                    }
                        .track()
                    activity?.hideLoading()
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Remove the cached ad so it is not shown a second time.
                    AppLog.logAt("rewardAd", arrayOf("Ad dismissed fullscreen content."), 2)
                    AppState.getCurrentBaseActivity()?.hideLoading()
                    activity?.hideLoading()
                    // Removing the entry makes canShowAd false for this unit until prefetchAd
                    // loads a new ad.
                    adCaches.remove(adUnitId)
                    isReady = true
                    isShowingAd = false
                    notifyAdResult(0)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    AppLog.logMessage("rewardAd", "Ad failed to show fullscreen content.")
                    AppState.getCurrentBaseActivity()?.hideLoading()
                    activity?.hideLoading()
                    isReady = true
                    adCaches.remove(adUnitId)
                    isShowingAd = false
                    notifyAdResult(adError.code)
                }

                override fun onAdShowedFullScreenContent() {
                    AppLog.logAt("rewardAd", arrayOf("Ad showed fullscreen content."), 2)
                    EventBuilder("advertising").apply {
                        putString("action", "ad_show")
                        putString("ad_type", "video")
                        putString("scene", scene)
                        putString("ad_unit", adUnitId)
                    }.track()

                    isReady = true
                    isShowingAd = true
                    activity?.hideLoading()
                    if (adUnitId.isBlank()) {
                        AppLog.logAt("rewardAd", arrayOf("Ad Unit ID cannot be blank"), 2)
                    }
                    // Runs after isShowingAd is set, so listeners see canShowAd return false while
                    // the ad is on screen.
                    for (listener in rewardListeners + chatListeners + rechargeListeners) {
                        listener.onAdShown(adUnitId)
                    }
                }
            }
        // true when the ad was handed to show; null when no ad is cached or there is no current
        // activity, in which case the loading state is released below. The ad is shown on the
        // current activity, not on the activity argument.
        val isAdShowSuc = adCaches[adUnitId]?.ad?.let {
            it as RewardedAd
            val curContext = AppState.getCurrentBaseActivity()
            if (null != curContext) {
                it.show(
                    curContext,
                    RewardEarnedListener(this, adUnitId, waitForAdLoaded, activity)
                )
                true
            } else
                null
        }
        if (isAdShowSuc == null) {
            activity?.hideLoading()
            isReady = true
            AppLog.logAt("rewardAd", arrayOf("The rewarded ad wasn't ready yet."), 2)
        }
    }

    interface RewardAdListener {
        fun onAdLoaded2(adUnitId: String)
        fun onAdShown(adUnitId: String)
        fun onAdResult(code: Int)
    }

    /**
     * Copy-on-write sets let a listener remove itself, or others register, while a notification
     * loop is iterating over them.
     */
    val rewardListeners = CopyOnWriteArraySet<RewardAdListener>()
    val rechargeListeners = CopyOnWriteArraySet<RewardAdListener>()
    val chatListeners = CopyOnWriteArraySet<RewardAdListener>()

    /**
        * 激励视频显示场景，随按钮更改
    */
    var scene = "chat_video"
    var placementName = ""
    /**
     * Keyed by ad unit id, so ads for different units are cached and shown independently.
     */
    val adCaches: ConcurrentHashMap<String, AppOpenManager.CachedAd> = ConcurrentHashMap()
}

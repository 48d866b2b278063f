/*
 * Loads, caches and shows full-screen ads (app-open or interstitial), one cached ad per ad-unit
 * string, and reports each stage to registered listeners and to the "advertising" analytics event.
 * Callers go through showAd: if nothing is on screen and a fresh ad is cached, show displays it;
 * otherwise load is started so a later call can succeed. load and loadInterstitial share a single
 * loading flag, so only one request of either kind is in flight at a time, whatever the ad unit. A
 * successful load stores a CachedAd in cache. Dismissing the ad or failing to show it removes that
 * entry again. The shared showing flag blocks a second show while one ad is on screen.
 */
package app.ads

import analyse.EventBuilder
import android.app.Application
import android.content.Context
import app.di.AppState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zenretix.nearby.ad.AdConfig
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import app.files.AppLog

/**
 * The caller passes the Application, and the init block keeps it as the Context used for every ad
 * load request.
 */
class AppOpenManager(myApplication: Application) {
    val context: Context

    /**
     * Callbacks fanned out to every registered listener: onAdLoaded3 after a successful load,
     * onAdFailed after a load failure, a failed show or a dismissal, and onAdShow once an ad
     * appears.
     */
    interface AdLoadListener {
        fun onAdLoaded3(adUnit: String?)
        fun onAdFailed(errorCode: Int)
        fun onAdShow()
    }

    class CachedAd @JvmOverloads constructor(val ad: Any?, val hours: Long = 4) {
        val loadTime: Long

        init {
            loadTime = Date().time
        }

        fun isValid(): Boolean {
            // Age is compared against hours converted to milliseconds. With the default 4 that is
            // 14,400,000 ms, so an ad cached at time T counts as expired from T + 14,400,000
            // onward.
            val isExpired = Date().time - loadTime >= hours * 3600000L
            return ad != null && !isExpired
        }
    }

    /**
     * Keyed by ad-unit string. Holding at most one ad per unit means a new load for the same unit
     * replaces the old entry.
     */
    val cache: HashMap<String, CachedAd> = HashMap()
    /**
     * A copy-on-write set, so a listener may add or remove itself while one of the callback loops
     * below is iterating.
     */
    val listeners: MutableSet<AdLoadListener> = CopyOnWriteArraySet()
    /**
     * Shared by load and loadInterstitial. While it is true, every new request for any unit is
     * dropped. Each callback path, and each catch block, sets it back to false.
     */
    var loading = false
    /**
     * Chooses the default scene name when the caller passes an empty scene, and chooses the unit
     * returned by startScreenUnitId2.
     */
    var coldStart = false
    /**
     * Requests a portrait app-open ad for adUnit. It returns at once if a valid ad is already
     * cached or another load is running, so repeated calls cannot stack requests.
     */
    fun load(adUnit: String, scene: String) {
        if (isAvailable(adUnit)) return
        if (loading) return
        loading = true
        val request = AdRequest.Builder().build()
        // An empty scene becomes "open_cold" or "open_hot" depending on coldStart. For example,
        // scene "" with coldStart false is reported as "open_hot".
        val finalScene =
            if (scene.isEmpty()) {
                if (coldStart) "open_cold" else "open_hot"
            } else scene

        // The callback captures adUnit and finalScene, so results are filed under the unit that
        // was requested.
        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loading = false
                // Caching happens before listeners are told, so a listener that calls isAvailable
                // or show from onAdLoaded3 finds the ad.
                cache[adUnit] = CachedAd(ad)
               AppLog.logAt("AppOpenManager", ad.getAdUnitId() + " Loaded")
                for (listener in listeners) {
                    listener.onAdLoaded3(adUnit)
                }
                // ad_type is "app_open" only when the caller's scene was empty. A non-empty scene
                // is tagged "int" even here in the app-open path.
                EventBuilder("advertising").putString("action", "ad_load_success")
                   .putString("ad_type", if (scene.isEmpty()) "app_open" else "int")
                    .putString("scene", finalScene)
                    .putString("ad_unit", adUnit)
                    .track()
                //付费回调
                ad.setOnPaidEventListener(
                    AppOpenPaidListener(
                        scene,
                        adUnit,
                        finalScene
                    )
                )
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Clearing the flag first lets a listener reacting to onAdFailed start a new load
                // immediately.
                loading = false
                val errorMessage: String = loadAdError.getMessage()
               AppLog.logMessage("AppOpenManager",errorMessage)
                for (listener in listeners) {
                    listener.onAdFailed(loadAdError.getCode())
                }
                EventBuilder("advertising").putString("action", "ad_load_error")
                    .putString("ad_type", if (scene.isEmpty()) "app_open" else "int")
                    .putString("scene", finalScene)
                    .putString("ad_unit", adUnit)
                    .putInt(loadAdError.getCode(), "ad_load_error_code")
                    .putString("ad_load_error_message", loadAdError.getMessage())
                    .track()
            }
        }
        try {
            AppOpenAd.load(
                context,
                adUnit,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback
            )
            // The "ad_load" event is tracked only if AppOpenAd.load returned without throwing.
            EventBuilder("advertising")
                .putString("action", "ad_load")
                .putString("ad_type", if (scene.isEmpty()) "app_open" else "int")
                .putString("scene", finalScene)
                .putString("ad_unit", adUnit)
                .track()
        } catch (e: Throwable) {
           AppLog.logValue(e, "AppOpenManager")
            // A synchronous exception would never reach the callback, so the flag is released
            // here; otherwise every later load would be blocked.
            loading = false
        }
    }

    /**
     * Same flow as load, but requests an InterstitialAd. It shares the cache and the loading flag
     * with load, and it logs why it returns early.
     */
    fun loadInterstitial(adUnit: String, scene: String) {
        if (isAvailable(adUnit)) {
            AppLog.logAt("AppOpenManager", "interstitialAd isNotAdAvailable scene: $scene")
            return
        }
        if (loading) {
            AppLog.logAt("AppOpenManager", "interstitialAd is fetching now scene: $scene")
            return
        }
        loading = true
        val request = AdRequest.Builder().build()
        val finalScene = if (scene.isEmpty())
            if (coldStart) "open_cold" else "open_hot"
        else scene

        val loadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                loading = false
                when (loadAdError.code) {
                    1 -> AppLog.logMessage("interstitialAd","onAdFailedToLoad " + "Ad inspector failed to load.")
                    3 -> AppLog.logMessage("interstitialAd","onAdFailedToLoad " + "Ad inspector cannot be opened because it is already open.")
                    2 -> AppLog.logMessage("interstitialAd","onAdFailedToLoad " + "Ad inspector cannot be opened because the device is not in test mode.")
                }
                AppLog.logMessage("AppOpenManager","errorCode:" + loadAdError.code + " "  + "message: " +  loadAdError.message + " " + "scene: " + finalScene)
                for (listener in listeners) {
                    listener.onAdFailed(loadAdError.code)
                }
                EventBuilder("advertising").putString("action", "ad_load_error")
                    .putString("ad_type", if(scene.isEmpty()) "app_open" else "int")
                    .putString("scene", finalScene)
                    .putString("ad_unit", adUnit)
                    .putInt(loadAdError.code, "ad_load_error_code")
                    .putString("ad_load_error_message", loadAdError.getMessage())
                    .track()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                loading = false
                // Interstitials go into the same cache as app-open ads. show later tells them
                // apart by their runtime type.
                cache[adUnit] = CachedAd(interstitialAd)
                // Unlike load, the paid-event listener here receives the ad object itself along
                // with finalScene.
                interstitialAd.setOnPaidEventListener(InterstitialPaidListener(interstitialAd, finalScene))
                AppLog.logAt("interstitialAd", "onAdLoaded adUnitId: ${interstitialAd.adUnitId}  scene: $finalScene")
               AppLog.logAt("AppOpenManager", interstitialAd.adUnitId + " Loaded")
                for (listener in listeners) {
                    listener.onAdLoaded3(adUnit)
                }
                EventBuilder("advertising").putString("action", "ad_load_success")
                   .putString("ad_type", if(scene.isEmpty()) "app_open" else "int")
                   .putString("scene", finalScene)
                   .putString("ad_unit", adUnit)
                   .track()
            }
        }
        try {
            InterstitialAd.load(context, adUnit, request, loadCallback)
            AppLog.logAt("interstitialAd", "fetchInterstitialAd scene: $finalScene")
            EventBuilder("advertising")
                .putString("action", "ad_load")
                .putString("ad_type", if(scene.isEmpty()) "app_open" else "int")
                .putString("scene", finalScene)
                .putString("ad_unit", adUnit)
                .track()
        } catch (e: Throwable) {
           AppLog.logValue(e, "AppOpenManager")
            loading = false
        }
    }

    /**
     * Picks the ad unit for the start screen by building a fresh AdConfig on every read. Cold
     * starts always use its startScreenUnitId. Hot starts alternate between hotStartScreenUnitId
     * and hotStartInterstitialUnitId, based on today's count of hot-start ads shown.
     */
    val startScreenUnitId2: String
        get() {
            return if (coldStart) {
                val startScreenUnitId = AdConfig(
                    "YOUR_ADMOB_APP_ID", "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2",
                    "YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_5",
                    "YOUR_AD_UNIT_ID_6", "YOUR_AD_UNIT_ID_7", "YOUR_AD_UNIT_ID_8",
                    "YOUR_AD_UNIT_ID_9", "YOUR_AD_UNIT_ID_10", "YOUR_AD_UNIT_ID_11",
                    "YOUR_AD_UNIT_ID_12", "YOUR_AD_UNIT_ID_13", "YOUR_AD_UNIT_ID_14",
                    "YOUR_AD_UNIT_ID_15", "YOUR_AD_UNIT_ID_16", "YOUR_AD_UNIT_ID_17",
                    "YOUR_AD_UNIT_ID_18", "YOUR_AD_UNIT_ID_19", "YOUR_AD_UNIT_ID_20",
                    "YOUR_AD_UNIT_ID_21", "YOUR_AD_UNIT_ID_22", "YOUR_AD_UNIT_ID_23",
                    "YOUR_AD_UNIT_ID_24"
                ).startScreenUnitId
                startScreenUnitId
            } else {
                val hotStartAdHolder = HotStartAdHolder.getInstance()
                val count: Int = AdUtils.getTodayCount("key_show_hot_start_ad_count")
                val freq: Int = hotStartAdHolder.frequency
                val offset: Int = hotStartAdHolder.offset
                // The count cycles through a window of freq + offset. The first freq slots return
                // the screen unit and the rest return the interstitial unit. With freq 2 and
                // offset 1: counts 0 and 1 give hotStartScreenUnitId, count 2 gives
                // hotStartInterstitialUnitId, and count 3 starts the cycle again.
                if (count % (freq + offset) < freq) AdConfig(
                    "YOUR_ADMOB_APP_ID", "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2",
                    "YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_5",
                    "YOUR_AD_UNIT_ID_6", "YOUR_AD_UNIT_ID_7", "YOUR_AD_UNIT_ID_8",
                    "YOUR_AD_UNIT_ID_9", "YOUR_AD_UNIT_ID_10", "YOUR_AD_UNIT_ID_11",
                    "YOUR_AD_UNIT_ID_12", "YOUR_AD_UNIT_ID_13", "YOUR_AD_UNIT_ID_14",
                    "YOUR_AD_UNIT_ID_15", "YOUR_AD_UNIT_ID_16", "YOUR_AD_UNIT_ID_17",
                    "YOUR_AD_UNIT_ID_18", "YOUR_AD_UNIT_ID_19", "YOUR_AD_UNIT_ID_20",
                    "YOUR_AD_UNIT_ID_21", "YOUR_AD_UNIT_ID_22", "YOUR_AD_UNIT_ID_23",
                    "YOUR_AD_UNIT_ID_24"
                )
                    .hotStartScreenUnitId else AdConfig(
                    "YOUR_ADMOB_APP_ID", "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2",
                    "YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_5",
                    "YOUR_AD_UNIT_ID_6", "YOUR_AD_UNIT_ID_7", "YOUR_AD_UNIT_ID_8",
                    "YOUR_AD_UNIT_ID_9", "YOUR_AD_UNIT_ID_10", "YOUR_AD_UNIT_ID_11",
                    "YOUR_AD_UNIT_ID_12", "YOUR_AD_UNIT_ID_13", "YOUR_AD_UNIT_ID_14",
                    "YOUR_AD_UNIT_ID_15", "YOUR_AD_UNIT_ID_16", "YOUR_AD_UNIT_ID_17",
                    "YOUR_AD_UNIT_ID_18", "YOUR_AD_UNIT_ID_19", "YOUR_AD_UNIT_ID_20",
                    "YOUR_AD_UNIT_ID_21", "YOUR_AD_UNIT_ID_22", "YOUR_AD_UNIT_ID_23",
                    "YOUR_AD_UNIT_ID_24"
                )
                    .hotStartInterstitialUnitId
            }
        }

    /**
     * True only if an entry exists for the unit and it is not null or expired. A missing entry
     * yields null, which is not equal to true.
     */
    fun isAvailable(adUnit: String): Boolean {
        return cache[adUnit]?.isValid() == true
    }

    /**
     * Shows the cached ad for adUnit on the current BaseActivity. It does nothing, and calls no
     * listener, when there is no current activity or the cached entry is missing or expired.
     */
    fun show(adUnit: String, scene: String) {
        val finalScene = if (scene.isEmpty())
            if (coldStart) "open_cold" else "open_hot"
        else scene


        val ad = cache[adUnit]

        AppLog.logAt("AppOpenManager", "start show Ad. finalScene: $finalScene")

        val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dropping the entry after dismissal means isAvailable is false again, so the next
                // showAd triggers a new load.
                cache.remove(adUnit)
                showing = false

                for (listener in listeners) {
                    // Dismissal is reported through onAdFailed with code 0, the same path as real
                    // failures. Listeners tell the two apart only by that code.
                    listener.onAdFailed(0)
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                cache.remove(adUnit)
                showing = false
                for (listener in listeners) {
                    listener.onAdFailed(adError.code)
                }
            }

            override fun onAdShowedFullScreenContent() {
                // The flag is set here, when the SDK confirms the ad is on screen, not when show()
                // is called. A second showAd in the gap can therefore still reach show.
                showing = true
                for (listener in listeners) {
                    listener.onAdShow()
                }
               AppLog.logAt("AppOpenManager", "onAdShowedFullScreenContent finalScene: $finalScene")
               EventBuilder("advertising")
                    .putString("action", "ad_show")
                    .putString("ad_type", if(scene.isEmpty()) "app_open" else "int")
                    .putString("scene", finalScene)
                    .putString("ad_unit", adUnit)
                    .track()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                EventBuilder("advertising")
                    .putString("action", "ad_click")
                    .putString("ad_type", if(scene.isEmpty()) "app_open" else "int")
                    .putString("scene", finalScene)
                    .putString("ad_unit", adUnit)
                    .track()
            }
        }
        val activity = AppState.getCurrentBaseActivity()
        if (activity != null && ad != null && ad.isValid()) {
            val show = ad.ad
            // The callback is attached before show(activity), so the SDK's show and dismiss events
            // reach it. Any other object type in the cache is silently skipped.
            if (show is AppOpenAd) {
              AppLog.logAt("AppOpenManager", "start show AppOpenAd")
                show.fullScreenContentCallback = fullScreenCallback
                show.show(activity)
            } else if (show is InterstitialAd) {
              AppLog.logAt("AppOpenManager", "start show InterstitialAd")
                show.setFullScreenContentCallback(fullScreenCallback)
                show.show(activity)
            }
        }
    }

    /**
     * Main entry point. It shows only when no ad is on screen and a valid ad is cached; in every
     * other case it calls load instead.
     */
    fun showAd(adUnit: String, scene: String) {
        if (!showing && isAvailable(adUnit)) {
            AppLog.logAt("AppOpenManager", "Will show ad.")
            show(adUnit, scene)
        } else {
            AppLog.logAt("AppOpenManager", "Can not show ad.")
            // If the refusal was caused by showing rather than a missing ad, load returns
            // immediately because the ad is still available.
            load(adUnit, scene)
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every AppOpenManager instance, not
         * tracked per manager.
         */
        var showing = false
    }

    init {
        context = myApplication
    }
}

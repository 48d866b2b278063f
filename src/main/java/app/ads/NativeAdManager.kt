/*
 * Loads, caches and shows native ads and reports each step as an "advertising" event tagged with
 * the ad unit and the current scene. loadNativeAd builds an AdLoader on the scope and hands loaded
 * ads to NativeAdLoadedListener together with this manager and the current activity. showNativeAd
 * takes the first valid ad from cache and binds its assets into a NimiNativeAdView; when none is
 * valid, it registers a Callback in pendingCallbacks so that a later onReady can retry the same
 * view. Showing also starts a new load whenever one ad or none remains, and destroyCachedAds drops
 * the waiting callbacks and destroys the cached ads.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zenretix.app.R
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.ad.ui.NimiNativeAdView
import analyse.EventBuilder
import app.camera.isVisible
import app.config2.ConfigReader
import app.di.AppState
import app.files.AppLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CopyOnWriteArraySet

class NativeAdManager {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and ErrorHandler only logs
     * what escapes a coroutine.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + ErrorHandler())
    /**
     * Plain mutable list of cached ads; every reader in this class casts each entry's ad to
     * NativeAd.
     */
    @JvmField
    val cache = mutableListOf<AppOpenManager.CachedAd>()
    /**
     * Only the nativeAdUnitId of the AdConfig is kept, so config is the unit id string used by the
     * loader and by every tracked event.
     */
    @JvmField
    val config = AdConfig(
        "ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000/0000000001",
        "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003",
        "ca-app-pub-0000000000000000/0000000004", "ca-app-pub-0000000000000000/0000000005",
        "ca-app-pub-0000000000000000/0000000006", "ca-app-pub-0000000000000000/0000000007",
        "ca-app-pub-0000000000000000/0000000008", "ca-app-pub-0000000000000000/0000000009",
        "ca-app-pub-0000000000000000/0000000010", "ca-app-pub-0000000000000000/0000000011",
        "ca-app-pub-0000000000000000/0000000012", "ca-app-pub-0000000000000000/0000000013",
        "ca-app-pub-0000000000000000/0000000014", "ca-app-pub-0000000000000000/0000000015",
        "ca-app-pub-0000000000000000/0000000016", "ca-app-pub-0000000000000000/0000000017",
        "ca-app-pub-0000000000000000/0000000018", "ca-app-pub-0000000000000000/0000000019",
        "ca-app-pub-0000000000000000/0000000020", "ca-app-pub-0000000000000000/0000000021",
        "ca-app-pub-0000000000000000/0000000022", "ca-app-pub-0000000000000000/0000000023",
        "ca-app-pub-0000000000000000/0000000024"
    ).nativeAdUnitId
    /**
     * Views waiting for an ad; a copy-on-write set lets a callback remove itself while the set is
     * being iterated.
     */
    @JvmField
    val pendingCallbacks = CopyOnWriteArraySet<Callback>()
    /**
     * Attached as "scene" to every event this manager tracks.
     */
    @JvmField
    var scene = "nearby"

    fun loadNativeAd() {
        // Runs on Dispatchers.IO rather than the scope's Main dispatcher, so the event, the loader
        // build and loadAd all run off the main thread.
        scope.launch(
            Dispatchers.IO
        ) {
            EventBuilder("advertising").apply {
                putString("action", "ad_load")
                putString("ad_type", "native_ad")
                putString("ad_unit", config)
                putString("scene", scene)
            }.track()

            AppLog.logDebug(TAG, "loadNativeAd")
            // With no current activity the coroutine ends without loading, but the ad_load event
            // above has already been tracked.
            val activity = AppState.getCurrentBaseActivity() ?: return@launch
            val adLoader: AdLoader = AdLoader.Builder(activity, config)
                .forNativeAd(NativeAdLoadedListener(this@NativeAdManager, activity))
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        AppLog.logDebug(TAG, adError.getMessage())
                        EventBuilder("advertising").apply {
                            putString("action", "ad_load_error")
                            putString("ad_type", "native_ad")
                            putString("ad_unit", config)
                            putString("scene", scene)

                            // Records the SDK's error code and message next to the usual unit and
                            // scene fields.
                            putInt(adError.getCode(), "ad_load_error_code")
                            putString("ad_load_error_message", adError.getMessage())
                        }.track()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        EventBuilder("advertising").apply {
                            putString("action", "ad_click")
                            putString("ad_type", "native_ad")
                            putString("ad_unit", config)
                            putString("scene", scene)
                        }.track()
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                        .build()
                )
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Clearing the callbacks first means views still waiting for an ad are dropped; each cached ad
     * is destroyed before the list is emptied.
     */
    fun destroyCachedAds() {
        pendingCallbacks.clear()
        for (cachedAd in cache) {
            (cachedAd.ad as NativeAd).destroy()
        }
        cache.clear()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so the scope uses it for uncaught
     * exceptions and logs only the message.
     */
    class ErrorHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(TAG, "Coroutine exception: ${exception.message}")
        }
    }

    fun showNativeAd(nativeAdView: NimiNativeAdView) {
        var nativeAd: NativeAd? = null
        // Take the first valid cached ad; invalid ones are destroyed and dropped on the way
        val it = cache.listIterator()
        while (true) {
            if (it.hasNext()) {
                val cachedAd = it.next()
                // An ad is removed when taken, so it is shown at most once.
                if (cachedAd.isValid()) {
                    nativeAd = cachedAd.ad as NativeAd
                    it.remove()
                    break
                } else {
                    (cachedAd.ad as NativeAd).destroy()
                    it.remove()
                }
            } else {
                break
            }
        }
        if (nativeAd != null) {
            AppLog.logDebug(TAG, "show the ad , cache size: " + cache.size)
            EventBuilder("advertising").apply {
                putString("action", "ad_show")
                putString("ad_type", "native_ad")
                putString("ad_unit", config)
                putString("scene", scene)
            }.track()
            // The ad is handed to the wrapper even if it has no inner ad view to bind.
            nativeAdView.nativeAd = nativeAd
            val adView = nativeAdView.nativeAdView
            if (adView != null) {
                val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
                val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
                val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                val callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action)
                val advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser)
                // The media view must be registered before getMediaView can return it; FIT_XY
                // stretches images to fill the view.
                adView.setMediaView(mediaView)
                if (adView.getMediaView() != null) {
                    adView.getMediaView()!!.setImageScaleType(ImageView.ScaleType.FIT_XY)
                }
                adView.setHeadlineView(headlineView)
                adView.setCallToActionView(callToActionView)
                adView.setIconView(iconView)
                adView.setAdvertiserView(advertiserView)
                headlineView.text = nativeAd.getHeadline()
                // Only a BitmapDrawable icon yields a bitmap; any other drawable, or a missing
                // icon, sets a null bitmap.
                iconView.setImageBitmap((nativeAd.getIcon()?.getDrawable() as? BitmapDrawable)?.bitmap)
                mediaView.setMediaContent(nativeAd.mediaContent)
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                if (nativeAd.getCallToAction() == null) {
                    callToActionView.visibility = View.INVISIBLE
                } else {
                    callToActionView.visibility = View.VISIBLE
                    (adView.getCallToActionView() as Button).text = nativeAd.getCallToAction()
                }
                if (nativeAd.getAdvertiser() == null) {
                    advertiserView.visibility = View.INVISIBLE
                } else {
                    (advertiserView as TextView).text = nativeAd.getAdvertiser()
                    advertiserView.visibility = View.VISIBLE
                }
                // Called after every asset view is registered and filled, so the ad is bound with
                // its views.
                adView.setNativeAd(nativeAd)
            }
        } else {
            // No valid ad was found, so this view waits; whoever calls onReady triggers one more
            // showNativeAd attempt for it.
            pendingCallbacks.add(object : Callback {
                override fun onReady() {
                    AppLog.logDebug(TAG, "等待加载回调")
                    // A non-null windowToken means the view is attached to a window; a detached or
                    // hidden view is skipped, yet its callback is still removed.
                    if (nativeAdView.windowToken != null && nativeAdView.isVisible()) {
                        this@NativeAdManager.showNativeAd(nativeAdView)
                    }
                    pendingCallbacks.remove(this)
                }
            })
        }
        // Refill the cache once it is nearly empty: taking one ad from a cache of two leaves 1 and
        // starts a load, and a cache of three leaves 2 and does not.
        if (cache.size <= 1) {
            loadNativeAd()
        }
    }

    interface Callback {
        fun onReady()
    }



    /**
     * The feature flags are read once, when the companion is first initialised, and default to
     * false.
     */
    companion object {
        private const val TAG = "NativeAdManager"
        val feedNativeAdEnabled: Boolean = ConfigReader.getBoolean("ab_settings.asr.enableFeedNativeAd", false)
        val swipeNativeAdEnabled: Boolean = ConfigReader.getBoolean("ab_settings.asr.enableSwipeNativeAd", false)
    }


}

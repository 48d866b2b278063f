/*
 * Plays a locally stored reward video full-screen through RewardAdManager's shared player and
 * counts down 15 seconds before revealing a close button. onCreateView picks one of two layouts
 * from the current ad's app_name, and every later method writes to whichever binding is non-null.
 * Pause, stop and resume halt and restart both the shared player and the countdown runnable on
 * mainHandler, so remainingSeconds carries across interruptions. Destroying the view stops the ad,
 * reports result 0 to RewardAdController and restores the system bars. openAppStore tries a market
 * link first and falls back to the ad's one_link.
 */
package app.ads2

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.ads.RewardAdController
import analyse.EventBuilder
import app.binding.PlayerBinding
import app.binding.VideoPlayerBinding
import app.camera.isVisible
import app.files.AppLog
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R

class RewardVideoDialog : BaseDialogFragment(), PlayerCallback {

    /**
     * Only one of the two bindings is set per view, depending on app_name; both are cleared in
     * onDestroyView.
     */
    var standardBinding: VideoPlayerBinding? = null
    var customBinding: PlayerBinding? = null

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starting at 15, ticks at 1 s through 14 s show 14 down to 1, and the tick at 15 s hides the
     * text and reveals the close button.
     */
    var remainingSeconds = 15

    override fun isCancelable() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called before currentLocalAdInfo is read, both here and in onViewCreated.
        RewardAdManager.loadLocalAds()
        val appName = RewardAdManager.currentLocalAdInfo?.app_name ?: ""
        AppLog.logMessage("rewardAd", "onCreateView appName: $appName")
        // Only app_name "2P" selects PlayerBinding; a missing ad yields "" and the standard
        // VideoPlayerBinding layout.
        val isCustom = appName == "2P"

        val rootView = if (!isCustom) {
            standardBinding = VideoPlayerBinding.inflate(inflater, container, false)
            standardBinding?.root
        } else {
            customBinding = PlayerBinding.inflate(inflater, container, false)
            customBinding?.root
        }

        dialog?.window?.apply {
            isCancelable = false
            context?.let {
                setBackgroundDrawable(
                    AppCompatResources.getDrawable(it, if (isCustom) R.drawable.icon_local_ad_custom_bg else R.drawable.icon_local_ad_bg)
                )
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending tick is removed before the bindings are nulled, so no tick keeps
        // rescheduling against a dead view.
        RewardAdManager.stopLocalAd()
        RewardAdController.controller.notifyAdResult(0)
        mainHandler.removeCallbacks(countdownRunnable)
        standardBinding = null
        customBinding = null
        showSystemBars()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Repeated here for dismissal; showSystemBars returns early once no activity is attached.
        showSystemBars()
    }

    override fun onPause() {
        super.onPause()
        // The isPlaying flag keeps the player and the flag in step; the countdown stops but
        // remainingSeconds is kept for onResume.
        if (RewardAdManager.isPlaying) {
            RewardAdManager.player?.pause()
            RewardAdManager.isPlaying = false
        }
        mainHandler.removeCallbacks(countdownRunnable)
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
        val isPlaying = RewardAdManager.isPlaying
        if (!isPlaying) {
            RewardAdManager.player?.play()
            RewardAdManager.isPlaying = true
        }
        updateCountdownText()
        // A missing binding counts as visible, so only the inflated layout's close button decides;
        // for example, a hidden ivClose with customBinding null gives false || true and restarts
        // the countdown.
        val isCloseBtnVisible = standardBinding?.ivClose?.isVisible() ?: true
        val isCustomCloseBtnVisible = customBinding?.ivCustomClose?.isVisible() ?: true
        if (!isCloseBtnVisible || !isCustomCloseBtnVisible) {
            // onViewCreated never posts a tick, so this is also where the countdown first starts.
            mainHandler.postDelayed(countdownRunnable, 1000)
        }
    }

    override fun onStop() {
        super.onStop()
        // Repeats onPause's steps; the isPlaying check stops the player from being paused twice.
        if (RewardAdManager.isPlaying) {
            RewardAdManager.player?.pause()
            RewardAdManager.isPlaying = false
        }
        mainHandler.removeCallbacks(countdownRunnable)
    }

    /**
     * These toggle the imageTwo or iv_holder image, not the close buttons that the countdown
     * reveals: hidden while playing, shown when paused.
     */
    override fun onPlay() = setCloseButtonVisible(false)

    override fun onPause2() = setCloseButtonVisible(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideSystemBars()
        setCloseButtonVisible(true)

        standardBinding?.apply {
            jumpMask.setOnClickListener(ThrottledClickListener(jumpMask, this@RewardVideoDialog))
            ivClose.setOnClickListener(DialogDismissClickListener(ivClose, this@RewardVideoDialog))
        }

        customBinding?.apply {
            customJumpMask.setOnClickListener(ThrottledActionClickListener(customJumpMask, this@RewardVideoDialog))
            ivCustomClose.setOnClickListener(ImageDialogDismissClickListener(ivCustomClose, this@RewardVideoDialog))
        }

        // Whichever layout was inflated supplies the player view.
        val playerView = standardBinding?.player ?: customBinding?.player
        if (playerView != null) {
            // Binds the shared player to this view and prepares the current ad video
            RewardAdManager.initMediaPlayer(requireContext(), playerView)
            // Registering this dialog routes the player's onPlay and onPause2 events to
            // setCloseButtonVisible.
            RewardAdManager.playerCallback = this@RewardVideoDialog
        }

        updateCountdownText()

        val appName = RewardAdManager.currentLocalAdInfo?.app_name ?: ""
        // Brand styling only applies to the standard layout; any other app_name keeps the layout's
        // defaults.
        standardBinding?.let {
            when (appName) {
                "Lit" -> {
                    it.subtitle.setBackgroundResource(R.drawable.local_ad_lit_button_bg)
                    it.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    it.imageTwo.setImageResource(R.drawable.icon_local_ad_lit_bg)
                }
                "OFO" -> {
                    it.subtitle.setBackgroundResource(R.drawable.local_ad_ofo_button_bg)
                    it.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_fifth))
                    it.imageTwo.setImageResource(R.drawable.icon_local_ad_ofo_bg)
                }
            }
        }
        // Logged as an impression (click = false) each time the view is created.
        reportAdEvent(false)
    }

    fun hideSystemBars() {
        // API 30 and later use WindowInsetsController; older versions fall back to the deprecated
        // system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.apply {
                hide(android.view.WindowInsets.Type.statusBars())
                hide(android.view.WindowInsets.Type.navigationBars())
            }
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
    }

    fun showSystemBars() {
        activity ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.apply {
                show(android.view.WindowInsets.Type.statusBars())
                show(android.view.WindowInsets.Type.navigationBars())
            }
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    fun updateCountdownText() {
        // Only displays remainingSeconds and never changes it; both layouts are written so the
        // call works for either.
        standardBinding?.titleText?.text = "$remainingSeconds Seconds"
        customBinding?.locationText?.text = "$remainingSeconds Seconds"
    }

    fun setCloseButtonVisible(visible: Boolean) {
        // The standard layout's imageTwo wins; otherwise the custom layout's iv_holder is used.
        val imgClose = standardBinding?.imageTwo ?: customBinding?.iv_holder
        imgClose?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    val countdownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // At 1 or below the countdown ends without decrementing, and removeCallbacks clears
            // any tick still queued.
            if (remainingSeconds <= 1) {
                standardBinding?.titleText?.visibility = View.INVISIBLE
                customBinding?.locationText?.visibility = View.INVISIBLE
                standardBinding?.ivClose?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                customBinding?.ivCustomClose?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                mainHandler.removeCallbacks(this)
                AppLog.logMessage("rewardAd", "Countdown finished")
            } else {
                // Decrements before displaying, so the value shown is the time left after this
                // tick.
                remainingSeconds--
                standardBinding?.titleText?.text = "$remainingSeconds Seconds"
                customBinding?.locationText?.text = "$remainingSeconds Seconds"
                mainHandler.postDelayed(this, 1000)
            }
        }
    }

    fun openAppStore() {
        val currentAdLocalRewardInfo = RewardAdManager.currentLocalAdInfo
        if (currentAdLocalRewardInfo == null) {
            AppLog.logMessage("rewardAd", "startOneLinkError: currentAdLocalRewardInfo is null")
            return
        }
        val marketLink = "market://details?id=${currentAdLocalRewardInfo.bundle_id}"
        val detailIntent = Intent(Intent.ACTION_VIEW)
        detailIntent.data = Uri.parse(marketLink)
        // NEW_TASK starts the store or link in its own task, outside this activity's back stack.
        detailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            startActivity(detailIntent)
        } catch (e: ActivityNotFoundException) {
            AppLog.logMessage("rewardAd", "startOneLinkError: Market app not found, message: ${e.message}")
            val oneLinkUrl = currentAdLocalRewardInfo.one_link
            // A null or empty one_link ends the attempt with only a log entry.
            if (oneLinkUrl.isNullOrEmpty()) {
                AppLog.logMessage("rewardAd", "startOneLinkError: one_link is empty")
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(oneLinkUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    companion object {
        fun reportAdEvent(click: Boolean) {
            // The click flag selects the action value; file_id is null when there is no current
            // ad.
            val event = if (click) "click_file" else "impr_file"
            val paramsBuilder = EventBuilder("advertising").putString("action", event)
            paramsBuilder.putString("ad_type", "video")
            paramsBuilder.putString("scene", RewardAdController.getSceneName())
            paramsBuilder.putString("file_id", RewardAdManager.currentLocalAdInfo?.file_id)
            paramsBuilder.track()
        }
    }
}

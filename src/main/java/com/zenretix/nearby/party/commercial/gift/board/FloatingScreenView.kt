package com.zenretix.nearby.party.commercial.gift.board

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.SendFloatingResult
import com.zenretix.nearby.party.entity.ChatMessage
import app.binding.PartyGiftFloatingBinding
import imageloader.ImagePreloader
import app.party.listeners.FloatingScreenRemoveListener
import app.party.listeners.MarqueeAnimalListener
import app.files.AppLog
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * Full-size overlay that shows one floating banner at a time. Messages whose bg_pag_url file is
 * not cached yet wait in messagesByUrl until ImagePreloader reports it.
 */
class FloatingScreenView constructor(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs), ImagePreloader.PreloadListener {
    companion object {
    }

    /**
     * While this is true, showNextFloating starts nothing.
     */
    @JvmField
    var loading: Boolean = false

    @JvmField
    val readyMessages: LinkedList<ChatMessage> = LinkedList()

    /**
     * Waiting messages grouped by background url, kept in arrival order.
     */
    @JvmField
    val messagesByUrl: LinkedHashMap<String, LinkedList<ChatMessage>> = LinkedHashMap()

    /**
     * Registered here and removed in onDetachedFromWindow.
     */
    init {
        ImagePreloader.addPreloadListener(this)
    }

    fun onMessage(message: ChatMessage) {
        layoutTransition = LayoutTransition()
        val floatingResult: SendFloatingResult?
        floatingResult = message.formatContent["data"] as? SendFloatingResult
        // Messages without a SendFloatingResult, or with an empty bg_pag_url, are dropped.
        if (floatingResult != null && floatingResult.float_level.bg_pag_url.length > 0) {
            val file = ImagePreloader.getCachedFile(floatingResult.float_level.bg_pag_url)
            if (file != null) {
                readyMessages.add(message)
                showNextFloating()
            } else {
                AppLog.logAt("FloatingScreenView", arrayOf("No file pending..." + message), 2)
                if (messagesByUrl.get(floatingResult.float_level.bg_pag_url) == null) {
                    messagesByUrl.put(floatingResult.float_level.bg_pag_url, LinkedList())
                }
                val messages: LinkedList<ChatMessage>? = messagesByUrl.get(floatingResult.float_level.bg_pag_url)
                if (messages != null) {
                    messages.add(message)
                }
                // Preload is requested for every waiting message, even when its url already has
                // waiting messages.
                ImagePreloader.preload(floatingResult.float_level.bg_pag_url, "")
            }
        }
    }

    fun showNextFloating() {
        // Only one banner is allowed as a child, and loading blocks a second start while one is
        // being set up.
        if (readyMessages.isEmpty() || childCount >= 1) {
            return
        } else if (loading) {
            return
        }
        loading = true
        val context: Context = getContext()
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val message: ChatMessage = readyMessages.pop()
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val binding = PartyGiftFloatingBinding.bind(layoutInflater.inflate(R.layout.floating_screen_view, null, false))
        val floatingView: PartyGiftFloatingView = binding.rootView
        floatingView.showFloatingMessage(message)

        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(floatingView, params)
        val data = message.formatContent["data"] as? SendFloatingResult
        if (data != null) {
            val screenWidth: Int = context.getResources().getDisplayMetrics().widthPixels
            // The banner starts one screen width to the right at 0.3 alpha and fades in while
            // sliding to 0 over 1300ms. After the hold it slides one width left and fades back to
            // 0.3 over another 1300ms.
            floatingView.setTranslationX(screenWidth.toFloat())
            floatingView.setAlpha(0.3f)
            val alpha1: ObjectAnimator = ObjectAnimator.ofFloat(floatingView, "alpha", 1.0f)
            alpha1.setInterpolator(DecelerateInterpolator())
            alpha1.setDuration(1300)
            val floatAnimator1: ObjectAnimator = ObjectAnimator.ofFloat(floatingView, "translationX", 0f)
            floatAnimator1.setInterpolator(DecelerateInterpolator())
            floatAnimator1.setDuration(1300)
            val flyIn: AnimatorSet = AnimatorSet()
            flyIn.playTogether(alpha1, floatAnimator1)
            val floatAnimator2: ObjectAnimator = ObjectAnimator.ofFloat(floatingView, "translationX", 0f)
            // The hold lasts the level's duration, but never less than 3s.
            floatAnimator2.setDuration(data.float_level.duration.toLong().coerceAtLeast(3000L))

            var marqueeAnimal: MarqueeAnimalView? = null

            // Only these three types have a marquee. Any other type, or a layout without the
            // matching MarqueeAnimalView, flies in and away the same with no marquee scrolling.
            var id = when (data.type) {
                "gift" -> R.id.floating_gift
                "red_packet_rain" -> R.id.floating_red_packet_rain
                "charisma" -> R.id.floating_charm
                else -> View.NO_ID
            }
            marqueeAnimal = floatingView.findViewById<MarqueeAnimalView>(id)
            if (marqueeAnimal != null) {
                floatAnimator2.addListener(MarqueeAnimalListener(marqueeAnimal, marqueeAnimal, this))
            }


            val translationFlyAway: ObjectAnimator = ObjectAnimator.ofFloat(floatingView, "translationX", -screenWidth.toFloat())
            translationFlyAway.setDuration(1300)
            translationFlyAway.setInterpolator(AccelerateInterpolator())

            val alpha: ObjectAnimator = ObjectAnimator.ofFloat(floatingView, "alpha", 0.3f)
            alpha.setInterpolator(AccelerateInterpolator())
            alpha.setDuration(1300)

            val bottomAnimator: AnimatorSet = AnimatorSet()
            bottomAnimator.playTogether(alpha, translationFlyAway)


            val gotoAnimator: AnimatorSet = AnimatorSet()
            gotoAnimator.playSequentially(flyIn, floatAnimator2, bottomAnimator)
            gotoAnimator.start()
            floatingView.setTag(gotoAnimator)
            gotoAnimator.addListener(FloatingScreenRemoveListener(floatingView, gotoAnimator, this))
        }
    }

    override fun onPreloaded(file: File, url: String) {
        AppLog.logAt("FloatingScreenView", arrayOf("DataPreloader onLoad"), 2)
        // Preloads for urls this view never queued are ignored.
        if (messagesByUrl.containsKey(url)) {
            AppLog.logAt("FloatingScreenView", arrayOf("DataPreloader onLoad success, url: $url"), 2)

            val messages: LinkedList<ChatMessage>? = messagesByUrl.remove(url)
            if (messages != null) {
                for (message in messages) {
                    readyMessages.add(message)
                }
            }
            showNextFloating()
        }
    }

    /**
     * The queues are cleared and the listener is unregistered, so the preloader stops calling back
     * into this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        readyMessages.clear()
        messagesByUrl.clear()
        ImagePreloader.removePreloadListener(this)
    }
}

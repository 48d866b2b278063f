/*
 * Runs a red packet rain: dropOne adds one tappable drop plus four decorative packet icons to the
 * sky layer every 250 ms until 30 drops have been added, and startFall animates each view from -30
 * to bottomBound over 2.4 s with acceleration. Drops come from dropPool and icons from coinPool
 * when those hold reusable views, and RainDrop.reset prepares a drop and loads an optional cover
 * image chosen by the user's country. checkRainEnded reports through the RainStopListener once the
 * sky layer has no children left.
 */
package com.zenretix.nearby.party.dialogs

import app.di.AppState
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.zenretix.app.R
import app.config2.SettingsReader
import party.music.IndexedClickListener
import imageloader.ImagePreloader
import java.io.File
import java.util.LinkedList
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.party.ui.ViewTranslationListener
import app.files.AppLog
import app.login2.UserSession
import com.blankj.utilcode.util.ScreenUtils

@SuppressLint("ViewConstructor")
class RedPacketRainView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface RainStopListener {
        fun onStop(clickedCount: Int)
    }
    /**
     * Reported by checkRainEnded only when firstClicked is true.
     */
    internal var clickedCount: Int = 0
    /**
     * Drops added so far; dropOne stops adding once this passes 29.
     */
    internal var dropCount = 0
    /**
     * Cached by the first dropOne call together with rainWidth and not recomputed once rainWidth
     * is non-zero.
     */
    internal var bottomBound = 0
    internal var rainWidth = 0
    internal var firstClicked = false
    /**
     * Must be set through setOnFirstClickedListener before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var firstClickedListener: RainStopListener
    internal var rainStopListener: RainStopListener? = null
    internal var startTime : Long = 0
    internal val random = Random()
    /**
     * Holds the animator of each drop keyed by its view; icon animators are not stored here.
     */
    internal val animators = HashMap<View, ValueAnimator>()
    internal var coverFile: File? = null
    internal val dropPool = LinkedList<RainDrop>()
    internal val coinPool = LinkedList<ImageView>()

    internal val skyLayer: FrameLayout?


    init {
        LayoutInflater.from(context).inflate(R.layout.view_red_packet_rain, this)
        // The cover setting is keyed by the user's country in lower case; an empty value leaves
        // coverFile null, so reset never replaces the drop's cover image.
        if (SettingsReader.getString("red_packet_rain_conf.cover.${UserSession.userInfo.country.lowercase()}", "")
                        .isNotEmpty()
        ) {
            coverFile = ImagePreloader.getCachedFile(SettingsReader.getString("red_packet_rain_conf.cover.${UserSession.userInfo.country.lowercase()}", ""))
        }
        skyLayer = findViewById(R.id.layout_sky)
        skyLayer?.setOnClickListener(IndexedClickListener(this, 1))
    }

    fun dropOne() {
        // dropCount runs from 0 through 29 here, so at most 30 drops are added before the
        // self-scheduling chain ends.
        if (dropCount > 29) {
            return
        }
        // Once laid out, the view's own width is used and bottomBound is set 500 px beyond its
        // height.
        if (rainWidth == 0) {
            rainWidth = width
            bottomBound = height + 500
        }
        // If the view still has no width, screen dimensions are used, and bottomBound is then the
        // bare screen height.
        if (rainWidth == 0) {
            rainWidth = ScreenUtils.getScreenWidth()
            bottomBound = ScreenUtils.getScreenHeight()
        }
        // A pooled drop is reused when one is available; reset restores it in either case.
        val drop = if (dropPool.isEmpty()) RainDrop(context) else dropPool.poll()!!
        drop.reset()
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Decorative packet icons fall alongside each drop
        addPacketIcon()
        // Gives -500 to -301 px, so each drop starts above the visible top edge.
        layoutParams.topMargin = random.nextInt(200) - 500
        addPacketIcon()
        // Random.nextInt needs a positive bound, so rainWidth must exceed 300; for a 1080 px width
        // the left margin is 0 to 779.
        layoutParams.leftMargin = random.nextInt(rainWidth - 300)
        addPacketIcon()
        drop.layoutParams = layoutParams
        addPacketIcon()
        skyLayer?.addView(drop)
        // true marks the view as a drop, so its animator is kept in animators.
        startFall(drop, true)
        drop.clickListener = RainDropClickListener(this, drop)

        dropCount++

        skyLayer?.postDelayed({
            dropOne()
        }, 250L)
    }

    fun addPacketIcon() {
        val coinView = if (coinPool.isEmpty()) ImageView(context) else coinPool.poll()!!
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Icons start 136 to 270 px above the top and 0 to rainWidth - 31 px from the left, so
        // rainWidth must exceed 30.
        layoutParams.topMargin = random.nextInt(135) - 270
        layoutParams.leftMargin = random.nextInt(rainWidth - 30)
        coinView.layoutParams = layoutParams
        coinView.setImageResource(R.mipmap.icon_red_packet_rain)
        skyLayer?.addView(coinView)
        startFall(coinView, false)
    }

    fun checkRainEnded() {
        // A null skyLayer never compares equal to 0, so then no stop is reported; -1 is reported
        // while firstClicked is false.
        if (skyLayer?.childCount == 0) {
            AppLog.logMessage("RedPacketRainView", "red packet rain duration: ${System.currentTimeMillis() - startTime}")
            rainStopListener?.onStop(if (firstClicked) clickedCount else -1)
        }
    }

    fun startFall(view: View, fromCoin: Boolean) {
        val animator = ValueAnimator.ofFloat(-30f, bottomBound.toFloat())
        animator.duration = 2400L
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(ViewTranslationListener(view))
        animator.addListener(DropAnimationEndListener(this, view))
        view.setLayerType(LAYER_TYPE_HARDWARE, null)
        if (fromCoin) {
            animators[view] = animator
        }
        animator.start()
    }

    fun setOnFirstClickedListener(onFirstClickedListener: RainStopListener) {
        firstClickedListener = onFirstClickedListener
    }

    fun setOnRainStopListener(onRainStopListener: RainStopListener?) {
        rainStopListener = onRainStopListener
    }

    /**
     * A single tappable drop made of a click area, a Lottie animation and a cover image, each
     * looked up as a nullable view.
     */
    inner class RainDrop(context: Context) : FrameLayout(context) {
        internal val clickArea: View?
        internal val animView: LottieAnimationView?
        internal val coverView: ImageView?
        internal var clickListener: View.OnClickListener? = null

        init {
            LayoutInflater.from(context).inflate(R.layout.view_red_packet_rain_drop, this)
            clickArea = findViewById(R.id.click_area)
            animView = findViewById(R.id.iv_anim)
            coverView = findViewById(R.id.iv_cover)
            clickArea?.setOnClickListener(RainDropClickDelegate(this))
        }

        /**
         * Returns a drop to its start state: the animation is stopped and rewound, the cover shown
         * and the click area re-enabled.
         */
        fun reset() {
            animView?.cancelAnimation()
            animView?.clearAnimation()
            coverView?.visibility = VISIBLE
            animView?.progress = 0f
            // The cover is decoded on the IO dispatcher in the current activity's lifecycle scope
            // and set on the main thread; with no current activity or no file on disk the cover is
            // left as it was, and a file that fails to decode gives a null bitmap, which clears
            // the image.
            coverFile?.let {
                if (it.exists()) {
                    val activity = AppState.getCurrentBaseActivity()
                    if (activity != null) {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            val bitmap = BitmapFactory.decodeFile(coverFile?.absolutePath)
                            withContext(Dispatchers.Main) {
                                coverView?.setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            }
            clickArea?.isEnabled = true
        }
    }
}

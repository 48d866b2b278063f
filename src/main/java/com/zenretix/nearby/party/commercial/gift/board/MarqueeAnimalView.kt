/*
 * Scrolls its content sideways as an endless marquee, using two copies of the content placed side
 * by side with a 30 dp gap. onMeasure reads both copies from the single child and records the
 * first copy's width. It then builds an infinitely repeating animator from 0 to that width, whose
 * updates go to MarqueeUpdateListener. restartScroll resets the positions and starts that
 * animator, and onDraw places the copies at scrollX and secondOffset.
 */
package com.zenretix.nearby.party.commercial.gift.board

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.party.listeners.MarqueeUpdateListener
import app.util.DensityUtils

class MarqueeAnimalView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {
    companion object {
        @JvmField
        val DEFAULT_OFFSET: Int = 0
    }

    @JvmField
    var firstContent: LinearLayout? = null

    @JvmField
    var secondContent: LinearLayout? = null

    @JvmField
    var contentWidth: Int = 0

    /**
     * Horizontal position of the first copy, applied in onDraw; restartScroll resets it to 0.
     */
    @JvmField
    var scrollX: Int = 0

    /**
     * Horizontal position of the second copy, which sits one content width plus the gap behind the
     * first.
     */
    @JvmField
    var secondOffset: Int = 0

    @JvmField
    var scrollAnimator: ValueAnimator? = null

    @JvmField
    val initialMode: Int

    // 30dp
    @JvmField
    val gapWidth: Int = DensityUtils.dpToPx(30.0f)

    @JvmField
    val updateListener: MarqueeUpdateListener = MarqueeUpdateListener(this)

    init {
        initialMode = 1
    }

    fun restartScroll() {
        if (scrollAnimator != null) {
            // The duration equals the content width in ms, about one pixel per ms. For example, a
            // 600 px width and a 90 px gap (30 dp at density 3) give a 600 ms cycle, with the
            // second copy starting at 690.
            scrollAnimator?.setDuration(contentWidth.toLong())
            if (scrollAnimator?.isRunning == true) scrollAnimator?.cancel()
            scrollX = 0
            secondOffset = contentWidth + gapWidth
            secondContent?.setX(secondOffset.toFloat())
            invalidate()
            scrollAnimator?.start()
        }
    }

    /**
     * Both positions are reapplied on every draw, so changes to scrollX and secondOffset take
     * effect once the view is invalidated.
     */
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (firstContent != null) {
            firstContent?.setX(scrollX.toFloat())
        }
        if (secondContent != null) {
            secondContent?.setX(secondOffset.toFloat())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val scrollViewWidth: Int = getMeasuredWidth()
        // Expects the child to be a ViewGroup whose first two children are LinearLayouts; any
        // other structure fails these casts.
        val theChild: ViewGroup = getChildAt(0) as ViewGroup
        firstContent = theChild.getChildAt(0) as LinearLayout
        secondContent = theChild.getChildAt(1) as LinearLayout
        contentWidth = firstContent?.getMeasuredWidth() ?: 0

        // A fresh animator is built on each measure that finds a nonzero width. Its duration is
        // set only in restartScroll, which runs here only if the old animator was running.
        if (contentWidth > 0) {
            val wasRunning: Boolean = scrollAnimator?.isRunning == true
            scrollAnimator?.cancel()
            scrollAnimator = ValueAnimator.ofFloat(0f, contentWidth.toFloat())
            scrollAnimator?.addUpdateListener(updateListener)
            scrollAnimator?.setRepeatCount(ValueAnimator.INFINITE)
            scrollAnimator?.setRepeatMode(ValueAnimator.RESTART)
            if (wasRunning) restartScroll()
        }
    }
}

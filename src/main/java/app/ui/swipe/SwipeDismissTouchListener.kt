/*
 * Lets the user drag swipeView up or down and, on release, either snaps it back or dismisses it. A
 * swipe starts only when ACTION_DOWN lands inside the view's hit rect. ACTION_MOVE then shifts the
 * view by the finger's vertical offset. ACTION_UP or ACTION_CANCEL picks a target: past
 * translationLimit in either direction sends it off by the touched view's height, otherwise back
 * to zero. animateTo runs that motion and calls onDismiss only for a non-zero target, and
 * onSwipeViewMove hears every offset along with the limit.
 */
package app.ui.swipe

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import animator.AnimatorEndListener

/**
 * 滑动关闭页面
 */
class SwipeDismissTouchListener(
    private val swipeView: ViewGroup,
    private val onDismiss: () -> Unit,
    private val onSwipeViewMove: (Float, Int) -> Unit,
    private val shouldAnimateDismiss: () -> Boolean
) : View.OnTouchListener {

    /**
     * Read once at construction, so a view not yet measured gives 0; with height 1600 the limit is
     * 100.
     */
    private val translationLimit = swipeView.height / 16

    private var swiping = false

    private var downY = 0f

    /**
     * The end listener clears the update listener so later animations on the same view stop
     * reporting to onSwipeViewMove.
     */
    private fun animateTo(translationY: Float) {
        swipeView.animate()
            .translationY(translationY)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .setUpdateListener { onSwipeViewMove(swipeView.translationY, translationLimit) }
            .setListener(AnimatorEndListener(
                end = {
                    if (translationY != 0F)
                        onDismiss.invoke()
                    swipeView.animate()
                        .setUpdateListener(null)
                }
            )).start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val translationLimit = this.translationLimit
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val hitRect = Rect()
                swipeView?.getHitRect(hitRect)
                if (hitRect.contains(event.x.toInt(), event.y.toInt())) {
                    swiping = true
                }
                downY = event.y
                // Returning true for the down event keeps move and up events coming even when no
                // swipe started.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (swiping) {
                    swiping = false
                    val height = v.height
                    // With limit 100, an offset of -150 targets -height, and an offset of 80
                    // targets 0 and snaps back.
                    val translationY = when {
                        swipeView.translationY < -translationLimit -> -height.toFloat()
                        swipeView.translationY > translationLimit -> height.toFloat()
                        else -> 0.0F
                    }
                    // Without a dismiss animation, onDismiss runs at once and the view stays where
                    // the finger left it.
                    if (translationY != 0f && !shouldAnimateDismiss.invoke()) {
                        onDismiss.invoke()
                    } else {
                        animateTo(translationY)
                    }
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (swiping) {
                    val dY: Float = event.y - downY
                    swipeView.translationY = dY
                    onSwipeViewMove.invoke(dY, translationLimit)
                }
                return true
            }
            else -> return false
        }
    }
}

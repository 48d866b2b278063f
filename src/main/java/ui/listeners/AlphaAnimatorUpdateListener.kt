/*
 * Animation listener shared by two owners, with the index choosing which one it updates on each
 * frame. Index 0 fades a controls panel's buttons. Any other index reports the swipe view's
 * current offset to a swipe-dismiss listener.
 */
package ui.listeners

import android.animation.ValueAnimator
import app.ui.swipe.SwipeDismissTouchListener

internal class AlphaAnimatorUpdateListener(
    private val target: Any,
    private val index: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (index) {

            0 -> (target as ControlsPanel).apply {
                // The animator must produce Float values, or this cast fails.
                val value: Float = animation.animatedValue as Float
                // Null buttons are skipped, and the others all get the same alpha.
                btnClean?.apply { alpha = value }
                btnCancel?.apply { alpha = value }
                btnContinue?.apply { alpha = value }
            }

            else -> {
                val swipe = (target as SwipeDismissTouchListener)
                swipe.apply {
                    swipeView.run {
                        // Passes the view's current vertical offset and the limit to the callback
                        // on every frame.
                        onSwipeViewMove.invoke(translationY, translationLimit)
                    }
                }
            }
        }
    }
}

/*
 * Moves a view vertically on each animator frame; the animator must produce Float values, or the
 * cast throws.
 */
package app.party.ui

import android.animation.ValueAnimator
import android.view.View

class ViewTranslationListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val target = view
        val initialY: Float = animation.getAnimatedValue() as Float
        target.setTranslationY(initialY)
    }
}

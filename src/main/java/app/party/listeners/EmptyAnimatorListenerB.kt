/*
 * Like EmptyAnimatorListener, this is an animator listener with four empty callbacks, for places
 * that require a listener but want no reaction.
 */
package app.party.listeners

import android.animation.Animator

/**
 * 空动画监听器
 */
class EmptyAnimatorListenerB : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // 空实现
    }

    override fun onAnimationEnd(animation: Animator) {
        // 空实现
    }

    override fun onAnimationCancel(animation: Animator) {
        // 空实现
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 空实现
    }
}

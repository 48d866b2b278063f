/*
 * When its animation ends, removes the view from the entry floating screen and then invokes the
 * screen's dismissCallback, if one is set; the other callbacks do nothing.
 */
package app.party.listeners

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.zenretix.nearby.party.commercial.gift.board.PartyEntryFloatingScreenView

/**
 * 进入动画结束移除监听器
 *
 * 在动画结束时移除 View 并触发回调
 */
class PartyEntryRemoveListener(
    private val view: View,
    private val animatorSet: AnimatorSet,
    private val entryView: PartyEntryFloatingScreenView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // This is skipped when the view's tag is no longer this animator set, so a stale end event
        // causes neither the removal nor the callback.
        if (view.tag !== animatorSet) return
        entryView.removeView(view)
        entryView.dismissCallback?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        // 空实现
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 空实现
    }
}

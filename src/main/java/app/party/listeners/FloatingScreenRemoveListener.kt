/*
 * On animation end, removes the scrolled gift floating view from the floating screen, clears the
 * screen's loading flag and shows the next floating item. This happens only while the view's tag
 * is still this listener's animator set.
 */
package app.party.listeners

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView

/**
 * 礼物浮屏滚完移除监听器
 *
 * 移除滚过的礼物浮屏 View，重置 loading 标记，然后显示下一个消息
 */
class FloatingScreenRemoveListener(
    view: PartyGiftFloatingView,
    private val animatorSet: AnimatorSet,
    private val floatingScreen: FloatingScreenView
) : Animator.AnimatorListener {

    private val view: View = view

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // A stale end event, whose view has been tagged with another animator set, leaves both the
        // view and the loading flag untouched.
        if (view.tag !== animatorSet) return

        floatingScreen.removeView(view)
        floatingScreen.loading = false
        floatingScreen.showNextFloating()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/*
 * Animator listener that, on animation end, removes its view from the board layout and then asks
 * the layout for the next message; the other three callbacks do nothing.
 */
package app.party.listeners

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView

/**
 * 动画结束移除监听器：移除视图并显示下一条消息
 */
class BoardViewRemoveListener(
    private val view: View,
    private val animatorSet: AnimatorSet,
    private val boardLayout: BoardLayoutView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        // 空实现
    }

    override fun onAnimationEnd(animation: Animator) {
        // Identity check: if the view's tag now holds another animator set or any other object,
        // this end event is stale and nothing is removed.
        if (view.tag !== animatorSet) return
        boardLayout.removeView(view)
        boardLayout.showNextMessage()
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 空实现
    }

    override fun onAnimationStart(animation: Animator) {
        // 空实现
    }
}

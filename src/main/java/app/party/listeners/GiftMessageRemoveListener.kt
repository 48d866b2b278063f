/*
 * Removes a gift message view from the board layout when its animation ends, then asks the board
 * to show its next message.
 */
package app.party.listeners

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftMessageView

/**
 * 礼物消息移除监听器
 */
class GiftMessageRemoveListener(
    view: PartyGiftMessageView,
    private val animatorSet: AnimatorSet,
    private val boardLayout: BoardLayoutView
) : Animator.AnimatorListener {

    private val view: View = view

    override fun onAnimationEnd(animation: Animator) {
        // The tag must be this very animator set object, because !== compares identity; if a newer
        // animation has tagged the view, this end event is ignored.
        if (view.tag !== animatorSet) return
        boardLayout.removeView(view)
        boardLayout.showNextMessage()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

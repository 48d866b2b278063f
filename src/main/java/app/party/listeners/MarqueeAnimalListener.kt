/*
 * Coordinates two marquee views around another animation. At start, it checks whether the right
 * marquee's first item is fully visible; if not, it posts a MarqueeRetryRunnable on the floating
 * screen one second later. At end, it pauses the left marquee's scroll animator if that animator
 * is running.
 */
package app.party.listeners

import android.animation.Animator
import android.graphics.Rect
import android.view.ViewGroup
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView
import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView

/**
 * 跑马灯动画监听器
 *
 * - 开始时：若右侧跑马灯的首个子视图不可见或未完整显示，1 秒后重试启动滚动
 * - 结束时：若左侧跑马灯仍在滚动则暂停
 */
class MarqueeAnimalListener(
    private val leftMarquee: MarqueeAnimalView,
    private val rightMarquee: MarqueeAnimalView,
    private val floatingScreen: FloatingScreenView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        // 空实现
    }

    override fun onAnimationEnd(animation: Animator) {
        // 左侧跑马灯仍在滚动时暂停
        val anim = leftMarquee.scrollAnimator
        if (anim != null && anim.isRunning) {
            leftMarquee.scrollAnimator?.pause()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 空实现
    }

    override fun onAnimationStart(animation: Animator) {
        // 子视图不可见或未完整显示时，1 秒后重试
        val childView = rightMarquee.getChildAt(0) as ViewGroup
        val firstChild = childView.getChildAt(0)
        val rect = Rect()
        val isVisible = firstChild.getGlobalVisibleRect(rect)
        // Example: a measured width of 300, an item left of 200 and an item width of 150 give 100
        // < 150, so the item is cut off and a retry is scheduled.
        if (!isVisible || (rightMarquee.getMeasuredWidth() - firstChild.left < firstChild.width)) {
            floatingScreen.postDelayed(MarqueeRetryRunnable(rightMarquee), 1000L)
        }
    }
}

package app.party.listeners

import android.animation.ValueAnimator
import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView

/**
 * 跑马灯滚动动画 Update 监听器
 *
 * 每帧滚动逻辑：
 *   1. 将 firstOffset 和 secondOffset 均减去 speed
 *   2. 若 firstOffset + contentWidth < 0（第一段完全滚出左侧），
 *      将 firstOffset 重置为 secondOffset + contentWidth + gapWidth
 *   3. 若 secondOffset + contentWidth < 0（第二段滚出左侧），
 *      将 secondOffset 重置为 firstOffset + contentWidth + gapWidth
 *   4. 触发 invalidate() 重绘
 */
class MarqueeUpdateListener(
    private val marqueeView: MarqueeAnimalView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Both segments move left by speed every frame.
        marqueeView.scrollX = marqueeView.scrollX - SPEED

        marqueeView.secondOffset = marqueeView.secondOffset - SPEED

        // 第一段滚完 → 接到第二段之后
        if (marqueeView.scrollX + marqueeView.contentWidth < 0) {
            marqueeView.scrollX = marqueeView.secondOffset + marqueeView.contentWidth + marqueeView.gapWidth
        }

        // 第二段滚完 → 接到第一段之后
        if (marqueeView.secondOffset + marqueeView.contentWidth < 0) {
            marqueeView.secondOffset = marqueeView.scrollX + marqueeView.contentWidth + marqueeView.gapWidth
        }

        marqueeView.invalidate()
    }

    private companion object {
        /** Pixels moved per frame. */
        const val SPEED = 1
    }
}

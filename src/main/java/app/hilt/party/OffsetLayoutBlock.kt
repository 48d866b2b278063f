package app.hilt.party

import r1.n1_2
import x2.y0_2
import t3.m_2

// 将子节点放置于 IntOffset(0, 状态值)，纵坐标由状态决定
class OffsetLayoutBlock(
    private val placeable: y0_2,           // 被放置的子节点
    private val offsetState: n1_2<Int>,    // 纵向位移状态
) : Function1<y0_2.a_2, Unit> {
    override fun invoke(scope: y0_2.a_2) {
        // x is always 0, so only offsetState.value moves the child.
        y0_2.a_2.g(scope, placeable, m_2.a(0, offsetState.value))
    }
}

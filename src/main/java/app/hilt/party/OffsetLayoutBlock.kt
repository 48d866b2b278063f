/*
 * Places the child at x 0 and at a y equal to the state value in pixels, so a value of 40 puts it
 * at (0, 40).
 */
package app.hilt.party

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

// 将子节点放置于 IntOffset(0, 状态值)，纵坐标由状态决定
class OffsetLayoutBlock(
    private val placeable: Placeable,           // 被放置的子节点
    private val offsetState: MutableState<Int>,    // 纵向位移状态
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The state is read during placement, so a change re-runs placement without a new measure.
        with(scope) { placeable.place(IntOffset(0, offsetState.value)) }
    }
}

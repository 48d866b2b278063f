package app.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

// Scales the layer between 0.9 and 1.0 by the item's clamped offset.
internal class CardScaleLayer(
    private val listState: PagerState,
    private val itemOffset: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(gfx: GraphicsLayerScope) {
        // The offset is clamped to 0..1. For example, 0.25 passes 0.75 as the last argument; the
        // same scale goes to both scaleX and scaleY.
        val offset =
            (listState.currentPage - itemOffset + listState.currentPageOffsetFraction).absoluteValue
                .coerceIn(0f, 1f)
        val scale = lerp(0.9f, 1f, 1f - offset)
        gfx.scaleX = scale
        gfx.scaleY = scale
    }
}

package app.hilt.party

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Canvas 绘制块
class CanvasNoopDrawer : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        // Not empty: draws a Color.Red circle with DrawScope.drawCircle, radius and center left at their defaults.
        canvas.drawCircle(Color.Red)
    }

    companion object {
        val instance = CanvasNoopDrawer()
    }
}

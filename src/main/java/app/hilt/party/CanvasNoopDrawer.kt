package app.hilt.party

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Canvas 绘制块
class CanvasNoopDrawer : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        // Not empty: forwards the canvas and r0_2.f to f_2.I with zero float and long arguments.
        canvas.drawCircle(Color.Red)
    }

    companion object {
        val instance = CanvasNoopDrawer()
    }
}

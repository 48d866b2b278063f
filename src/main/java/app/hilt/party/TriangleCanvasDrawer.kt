/*
 * Fills a red triangle along the left edge that points right, with its tip at the canvas centre.
 */
package app.hilt.party

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

// 绘制 Canvas；构造 Path→移动 moveTo→线 lineTo→线 lineTo→路径闭合 close→drawPath
class TriangleCanvasDrawer : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(0f, canvas.size.height)
        // For a 20×20 canvas the vertices are (0,0), (0,20) and (10,10), and close adds the edge
        // back to the origin.
        path.lineTo(
            canvas.size.width / 2f,
            canvas.size.height / 2f
        )
        path.close()
        canvas.drawPath(path, Color(0xFFF25555), style = Fill)
    }

    companion object {
        val instance = TriangleCanvasDrawer()
    }
}

/*
 * Draws a red circle fitting the canvas, used as the new-follower dot.
 */
package party.profile.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

val DividerDraw: DrawScope.() -> Unit = {
    // 绘制红色圆点
    drawCircle(Color.Red)
}

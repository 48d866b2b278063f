/*
 * Paints a dot with a radius of 4 dp, scaled to pixels by the scope's density, at the center of
 * the current drawing area.
 */
package app.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class ProfileVipNotifyDot : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // 绘制小红点
            drawCircle(
                color = Color(0xFFF25555),
                radius = 4.dp.toPx()
            )
        }
    }
}

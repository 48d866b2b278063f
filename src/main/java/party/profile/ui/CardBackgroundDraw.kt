/*
 * Paints the profile card's white backdrop as a path with 25dp rounded top corners, starting 163dp
 * down the draw area so the cover image above it stays visible.
 */
package party.profile.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * The rect begins at y = 163dp and is as tall as the whole scope, so everything below that line is
 * white and only the two top corners are rounded.
 */
val CardBackgroundDraw: DrawScope.() -> Unit = {
    // 绘制顶部圆角的白色背景，从163dp处开始
    val radius = CornerRadius(25.dp.toPx(), 25.dp.toPx())
    val path = Path()
    path.addRoundRect(
        RoundRect(
            rect = Rect(Offset(0f, 163.dp.toPx()), Size(size.width, size.height)),
            topLeft = radius,
            topRight = radius
        )
    )
    drawPath(path, Color.White)
}

package app.home.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the green online-status dot of [app.home.compose.UserCard].
 */
object OnlineDotDrawer : (DrawScope) -> Unit {
    /**
     * Fills the canvas: drawCircle's default radius is half the shorter side, centred.
     */
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(color = Color(0xFF40E088))
    }
}

/*
 * Relies on drawCircle's default center and radius, so the circle fills the smaller side of its
 * canvas.
 */
package party.profile.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the red unread dot. */
object UnreadDotCanvas : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(color = Color(0xFFE23A5B))
    }
}

/*
 * Supplies one shared draw callback, stored in a companion field so every badge Canvas reuses the
 * same instance.
 */
package app.admin.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws the badge dot filling the canvas
class DividerDrawer : (DrawScope) -> Unit {

 override fun invoke(drawScope: DrawScope) {
  drawScope.drawCircle(
   color = Color(0xFFF25555),
  )
 }

 companion object {
  @JvmField
  val drawDivider: DividerDrawer = DividerDrawer()
 }
}

/*
 * Holds a reusable composable slot that draws an empty Text in light grey at 18 sp.
 */
package app.party.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object TextSlots {
    val textSlot: @Composable () -> Unit = {
        Text(
            text = "",
            color = Color(0xFFCCCCCE),
            fontSize = 18.sp,
        )
    }
}

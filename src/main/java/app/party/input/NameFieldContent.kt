/*
 * Supplies a composable lambda that draws the grey 18sp prompt "Your name", held in a singleton
 * object for reuse.
 */
package app.party.input

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object NameFieldContent {
    val CONTENT: @Composable () -> Unit = {
        Text(
            text = "Your name",
            color = Color(0xFFCCCCCE),
            fontSize = 18.sp
        )
    }
}

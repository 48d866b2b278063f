/*
 * Holds a composable placeholder that shows the fixed hint "Fill in the name" in 18sp light gray
 * text.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object FillNameHolder {

    val content: @Composable () -> Unit = {
        Text(text = "Fill in the name", fontSize = 18.sp, color = Color(0xFFCCCCCE))
    }

}

/*
 * Provides one hint composable that lists tips for writing a profile in light grey at 16sp. Each
 * line starts with a space, which indents it slightly.
 */
package app.login.steps

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object ProfileHintComposables {
    val hintLambda: @Composable () -> Unit = {
        Text(
            text = " Hint:\n Show your dating expectations\n Show your genuineness\n Show your friendliness",
            color = Color(0xffccccce),
            fontSize = 16.sp
        )
    }
}

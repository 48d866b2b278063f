/*
 * Supplies the row content for an OK button: one semibold 19sp "OK" text in the theme's tertiary
 * color, given to a Button as its content lambda.
 */
package app.hilt.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

object OkButtonComposables {
    val OK_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
            color = ThemeColors.Tertiary,
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

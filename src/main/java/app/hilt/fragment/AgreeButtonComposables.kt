/*
 * Supplies the row content for an agree button: one semibold 19sp "Agree and Verify" text in the
 * theme's tertiary color, given to a Button as its content lambda.
 */
package app.hilt.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

object AgreeButtonComposables {
    val AGREE_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Agree and Verify",
            color = ThemeColors.Tertiary,
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

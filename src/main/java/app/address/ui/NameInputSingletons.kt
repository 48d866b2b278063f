/*
 * Holds one shared composable that draws the grey "Enter Name" placeholder text.
 */
package app.address.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

internal object NameInputSingletons {
    /**
     * Built once per object.
     */
    val nameInputLambda = @Composable {
        Text(
            text = "Enter Name",
            color = ThemeColors.TertiaryContainer,
            fontSize = 18.sp
        )
    }
}

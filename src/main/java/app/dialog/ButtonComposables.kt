/*
 * Stores a reusable composable lambda that draws a loading spinner centred in a box, so callers
 * such as Placeholder can pass it as content.
 */
package app.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors

object ButtonComposables {
    val buttonLambda: @Composable () -> Unit = {
        Box(modifier = Modifier) {
            // Modifier.align resolves only because this call sits inside the Box content scope;
            // the spinner is fixed at 35dp with a 3dp stroke.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(35.dp),
                color = ThemeColors.Primary,
                strokeWidth = 3.dp
            )
        }
    }
}

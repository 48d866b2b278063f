/*
 * Draws an 80dp white card with 10dp rounded corners and 12dp elevation, filled with the shared
 * spinner from ButtonComposables as a loading placeholder.
 */
package app.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Placeholder() {
    Surface(
        modifier = Modifier.size(80.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color(0xFFFFFFFF),
        elevation = 12.dp,
        content = ButtonComposables.buttonLambda
    )
}

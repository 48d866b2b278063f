/*
 * Title text for the about screen's top bar, drawn as one bold 18sp line that is cut with an
 * ellipsis when too long, with a click handler that does nothing.
 */
package app.setting.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.composed.clickAction

@Composable
fun AboutTitleBar(context: Context) {
    Text(
        text = "About Meadow",
        modifier = Modifier.clickAction(ContextNoOpAction(context)),
        fontSize = 18.sp,
        fontWeight = FontWeight.ExtraBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

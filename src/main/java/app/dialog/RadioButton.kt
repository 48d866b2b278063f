/*
 * Draws a 16dp radio icon that shows the selected image only when the button is both enabled and
 * selected. Clicks are forwarded without a ripple, and only while enabled.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.composed.noRippleClickable
import com.zenretix.app.R

@Composable
fun RadioButton(
    selected: Boolean,
    isEnabled: Boolean = true,
    onChecked: () -> Unit
) {
    // A disabled button always shows the unselected icon, even when selected is true.
    val icon = if (isEnabled && selected) {
        R.drawable.report_radio_selected_icon
    } else {
        R.drawable.report_radio_unselect_icon
    }
    Image(
        painter = painterResource(id = icon),
        contentDescription = "",
        modifier = Modifier
            .size(16.dp).noRippleClickable { if (isEnabled) onChecked() },
        contentScale = ContentScale.FillBounds
    )
}

/*
 * Draws a fixed-height bar below the status bar, with a circular back button at the start edge and
 * caller-supplied actions at the end edge. The transparent flag switches the back disc between a
 * translucent dark fill and no fill, and the icon tint between white and near-black, so the icon
 * stays readable over an image or on a light bar.
 */
package party.profile.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.composed.noRippleClickable
import com.zenretix.app.R

/**
 * The profile's top bar: back on the left, [actions] on the right. While [transparent] it lies over the cover
 * image, so the back icon is white on a dark disc; otherwise it is dark on the white bar.
 */
@Composable
fun ProfileTopBar(transparent: Boolean, actions: @Composable () -> Unit) {
    // The context is read during composition so the click handler can call onBackPressed later; if
    // it is not an Activity, the tap does nothing.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(49.dp)
    ) {
        // Padding comes before size and background, so the 35dp disc sits 15dp in from the start
        // edge.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp)
                .size(35.dp)
                .background(if (transparent) Color(0x80000000) else Color.Transparent, CircleShape)
                .noRippleClickable { (context as? Activity)?.onBackPressed() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.back_icon),
                contentDescription = "",
                colorFilter = ColorFilter.tint(if (transparent) Color.White else Color(0xFF121212))
            )
        }
        // Actions are placed in a Row, so several composables passed together sit side by side.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp)
        ) {
            actions()
        }
    }
}

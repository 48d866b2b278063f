/*
 * Draws a filter onboarding hint along the top end of the screen. Below a status-bar-high spacer
 * sit a white disc with a filter icon, two pointer images and a yellow text bubble, all
 * end-aligned. Each element carries its own end padding so the pointers and the bubble line up
 * under the disc. Clicks given to the outer or inner column call onDismiss when it is non-null.
 */
package app.priletra

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.composed.withClickAction
import app.ui.theme.ThemeColors
import com.zenretix.app.R

@Composable
fun FilterGuide(onDismiss: (() -> Unit)? = null) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .withClickAction {
                onDismiss?.invoke()
            },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .withClickAction {
                    onDismiss?.invoke()
                },
            horizontalAlignment = Alignment.End
        ) {
            // Pushes the content down by the status bar's height, so the disc clears the status
            // bar in a full-screen window.
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            // The 8dp end and 6dp bottom padding come before the background, so they act as
            // margins around the 44dp white disc.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 6.dp)
                    .size(44.dp)
                    .background(Color(0xFFFFFFFF), CircleShape)
            ) {
                Image(
                    painter = painterResource(R.drawable.filter_guider),
                    contentDescription = "",
                    modifier = Modifier
                        .size(29.dp)
                        .align(Alignment.Center),
                )
            }
            Image(
                painter = painterResource(R.drawable.guide_mark),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 25.dp),
            )
            Image(
                painter = painterResource(R.drawable.guide_triangle_mark),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 19.dp),
            )


            // Modifier order matters here. The first padding, before the background, is a 7.5dp
            // margin outside the bubble. The padding after it is inner space: 17dp at the sides
            // and 15dp above and below.
            Text(
                text = "Adjust the filter to find more friends!",
                modifier = Modifier
                    .padding(end = 7.5.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(10.dp))
                    .padding(horizontal = 17.dp, vertical = 15.dp),
                color = ThemeColors.Tertiary
            )
        }
    }
}

/*
 * Draws a full-screen chat onboarding hint near the top of the screen: a white disc holding a chat
 * icon, two pointer images and a yellow text bubble, stacked in one column. The column is centred,
 * or pinned to the start edge with a 20dp inset when highlighted is true. It is dropped down by
 * the top of padding, converted from pixels to dp. Clicks given to either the full-screen box or
 * the column call onDismiss, and do nothing when it is null.
 */
package app.priletra

import com.blankj.utilcode.util.SizeUtils
import androidx.compose.ui.geometry.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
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

/**
 * Only padding.top is read, and it is in pixels; the other three edges of the Rect are ignored.
 */
@Composable
fun ChatGuide(
    padding: Rect = Rect(0f, 20f, 0f, 0f),
    highlighted: Boolean = false,
    onDismiss: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .withClickAction {
                onDismiss?.invoke()
            },
    ) {
        // With the default top of 20 px on a screen of density 2, px2dp gives 10, so the column
        // starts 5dp down. At density 4 it gives 5, and the clamp yields 0dp.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .withClickAction {
                    onDismiss?.invoke()
                }
                .align(if (highlighted) Alignment.TopStart else Alignment.TopCenter)
                .padding(
                    start = if (highlighted) 20.dp else 0.dp,
                    // 5dp above the given top offset, never negative
                    top = maxOf(0, SizeUtils.px2dp(padding.top) - 5).dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 8dp bottom padding comes before the background, so it sits outside the 72dp
            // white disc and spaces it from the marks below.
            Box(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .size(72.dp)
                    .background(Color.White, CircleShape)
            ) {
                Image(
                    painter = painterResource(R.drawable.anim_chat),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center)
                )
            }
            Image(
                painter = painterResource(R.drawable.guide_mark),
                contentDescription = "",
                modifier = Modifier
            )
            Image(
                painter = painterResource(R.drawable.guide_triangle_mark),
                contentDescription = "",
                modifier = Modifier
            )

            // Padding placed after the background lies inside the yellow bubble, giving 17dp at
            // the sides and 15dp above and below the text.
            Text(
                text = "Click to chat with your friend！",
                modifier = Modifier
                    .background(Color(0xFFFDC604), RoundedCornerShape(10.dp))
                    .padding(horizontal = 17.dp, vertical = 15.dp),
                color = ThemeColors.Tertiary
            )

        }
    }

}

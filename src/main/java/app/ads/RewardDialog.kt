/*
 * Draws the reward prompt: a white 310 dp card centred on a full-screen box. The card holds a
 * close icon, a one-line title naming the sender, and a Play button that carries an ad badge. It
 * keeps no state of its own. The caller passes in both click lambdas, and each one is invoked only
 * if it is non-null.
 */
package app.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.ui.composed.appClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R

@Composable
fun RewardDialogContent(
    senderName: String? = "",
    onCloseClick: (() -> Unit)? = null,
    onPlayClick: (() -> Unit)? = null
) {
    // A null sender and the default empty string both give an empty name, so the title then reads
    // "Watch video to reply !".
    val name = senderName ?: ""
    // Names longer than 9 characters are cut to their first 9 and get "..." appended. For example,
    // "Alexandrina" (11 characters) becomes "Alexandri...", while a 9-character name stays whole.
    val displayName = if (name.length > 9) name.substring(0, 9) + "..." else name
    val title = "Watch video to reply $displayName!"

    // Inside the 310 dp card, the close icon is pushed right by a 278 dp start padding, so its 24
    // dp width ends at 302 dp, just inside the card's edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Dialog card
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Close button
            Image(
                painter = painterResource(R.drawable.close_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 278.dp, top = 8.dp)
                    .size(24.dp)
                    .appClickable { onCloseClick?.invoke() }
            )

            // With maxLines = 1 and Ellipsis, a title wider than its 270 dp of room (310 less 20
            // on each side) is still clipped, even after the name is cut.
            Text(
                text = title,
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(start = 20.dp, top = 5.dp, end = 20.dp)
                    .fillMaxWidth()
            )

            // Watch / Play button
            Box(
                modifier = Modifier
                    .padding(start = 66.dp, top = 27.dp, end = 66.dp, bottom = 24.dp)
                    .height(54.dp)
                    .width(178.dp)
                    .appClickable { onPlayClick?.invoke() }
                    .background(ThemeColors.Primary, RoundedCornerShape(28.dp))
            ) {
                // The Play button's 66 dp side paddings plus its 178 dp width add up to the card's
                // 310 dp, which centres it. The icon and label are centred as one row, while the
                // ad badge is aligned apart to the top end and shifted 2 dp right and 7 dp up.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.reward_ad_black_ic),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(20.dp)
                    )
                    Text(
                        text = "Play",
                        color = Color(0xFF121212),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
                // Ad badge in the top end corner of the button
                Image(
                    painter = painterResource(R.drawable.ic_ad),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(2.dp, (-7).dp)
                        .padding(end = 4.dp)
                )
            }
        }
    }
}

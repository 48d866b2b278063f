/*
 * Draws a full-screen reward overlay from a RewardInfo: a dimmed backdrop, a large coin image, a
 * pill showing the coin count, a congratulation line and, in some cases, a hint about spending
 * gold. The outer Box stacks its children, and each one is placed by a fixed top padding (190,
 * 450, 515 and 580 dp) rather than by a Column, so their positions depend on screen height and
 * they can overlap. A coin_tier of 3 switches both the image and the message. Every other tier,
 * and a null info, take the middle branch. A null info renders zero coins and hides the hint.
 */
package app.ads.reward

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.noRippleClickable
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.RewardInfo

/**
 * Both parameters may be null. Without info the dialog still shows, with counts of 0, and without
 * onDismiss a tap on the backdrop has no effect.
 */
@Composable
fun drawRewardDialog(info: RewardInfo? = null, onDismiss: (() -> Unit)? = null) {

    // The backdrop is black with alpha 0xB3, about 70% opaque, and covers the whole screen behind
    // the other children.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {
                // The safe call means a null callback simply skips the dismiss.
                onDismiss?.invoke()
            }
            .background(
                color = Color(0xB3000000)
            )
    ) {
        // This is a 340 dp square, 190 dp below the top and centered horizontally. The image
        // inside fills it.
        Box(
            modifier = Modifier
                .padding(top = 190.dp)
                .size(340.dp)
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.Center
        ) {
            // For example, coin_tier 3 picks the high coins image, while tier 1, tier 2 or a null
            // info picks the middle one.
            Image(
                painter = painterResource(
                    id = if (info != null && info.coin_tier == 3) {
                        R.drawable.reward_coins_high_icon
                    } else {
                        R.drawable.reward_coins_middle_icon
                    }
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
        }

        // This full-width wrapper only centers the pill horizontally. Because padding comes before
        // width, height and background in the chain, the 450 dp gap stays transparent and only the
        // 100x45 dp box below it is tinted and rounded.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 450.dp)
                    .width(100.dp)
                    .height(45.dp)
                    .background(
                        color = Color(0xFFFFF2D7),
                        shape = RoundedCornerShape(25)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With 50 coins this shows "+50", and with a null info it shows "+0".
                Text(
                    text = "+" + (info?.coins ?: 0),
                    color = Color(0xFF824600),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Image(
                    painter = painterResource(id = R.drawable.reward_coin_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            start = 2.dp,
                        ),
                    alignment = Alignment.Center
                )
            }
        }

        // The message is built as one AnnotatedString so that only the number is drawn in the
        // yellow span, while the rest stays white.
        Text(
            text = buildAnnotatedString {
                // This uses the same tier-3 test as the image, so the picture and the message
                // always agree.
                if (info != null && info.coin_tier == 3) {
                    append("You are so lucky！You have exceeded")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFDC604)
                        )
                    ) {
                        // Inside this branch info is smart-cast to non-null, so no fallback is
                        // needed. A value of 12 appends " 12%".
                        append(" ${info.reward_percentage}%")
                    }
                    append(" of Pluma users.")
                } else {
                    append("Congratulations！You have won")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFDC604),
                        )
                    ) {
                        // The else branch also covers a null info, which is why the fallback to 0
                        // is needed here.
                        append(" " + (info?.coins ?: 0))
                    }
                    append(" gold.")
                }
            },
            color = Color(0xFFffffff),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(
                start =15.dp,
                top =515.dp,
                end = 15.dp,
            )
        )


        // The hint appears only when info exists and has_transaction is false.
        if (info != null ) {
            if (!info.has_transaction) {
                Text(
                    text = "Gold can be exchanged for gifts in the voice room, go to the voice room and make new friends!",
                    color = Color(0xffffffff),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 580.dp,
                        end = 10.dp
                    )
                )
            }
        }
    }
}

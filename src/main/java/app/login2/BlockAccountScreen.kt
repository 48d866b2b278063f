/*
 * Renders a full-screen backdrop with a centred white card telling the user the account is banned.
 * The card may show when the ban lifts, then an appeal message with its email part in the link
 * colour, the ban id and a tappable guidelines link. Both parameters may be null. A tap on the
 * backdrop goes to the optional dismiss callback, and a tap on the guidelines text opens a web
 * page through BasicWebActivity.
 */
package app.login2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.login.entity.BlockAccountInfo

import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.composed.onTap
import app.ui.theme.AppColors
import app.ui.theme.ThemeColors
import app.ntp.TimeUtils
import app.files.DateFormats

@Composable
fun BlockAccountScreen(
    info: BlockAccountInfo? = null,
    onDismissCallback: (() -> Unit)? = null
) {
    // The context is read here during composition because the guidelines tap lambda runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val backgroundColor = Color(0xB3000000)
    val mainColor = ThemeColors.TextPrimary
    val alertRedColor = AppColors.textAlert
    val linkColor = Color(0xFFFDB004)
    // The box fills the whole screen behind the card and centres the card in it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .onTap {
                // With a null callback the tap does nothing, so the backdrop cannot dismiss the
                // screen.
                onDismissCallback?.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        // The card is 310dp wide and its longer texts are 270dp wide, which leaves side margins
        // inside the rounded corners.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "This account has been banned.",
                modifier = Modifier
                    .padding(top = 26.dp),
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                color = mainColor,
                fontWeight = FontWeight.Bold,
            )
            // A missing info or unban_ts falls back to 0, so the unlock line stays hidden because
            // the current time is always past 0.
            val ts = info?.unban_ts ?: 0L
            // unban_ts is in seconds and is scaled to milliseconds to match the clock, so
            // 1,700,000,000 becomes 1,700,000,000,000. The line shows only while that moment is
            // still ahead, and an expired ban omits it.
            if (TimeUtils.currentTimeMillis() < ts * 1000) {
                Text(
                    text = "unlocks on: ${DateFormats.dateTime.format(ts * 1000)}",
                    modifier = Modifier
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 15.sp,
                    color = mainColor,
                    fontWeight = FontWeight.Medium,
                )
            }
            Text(
                text = "We regret to inform you that your age does not meet ACME's requirements.",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(270.dp),
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                color = alertRedColor,
                fontWeight = FontWeight.Medium,
            )
            val link =
                "If you would like to appeal, please send your BAN_ID and your situation to us via email :hi@acme.example"
            // The text is split at its first colon, so the prefix up to and including the colon
            // keeps the alert red and the rest gets the link colour. With no colon the index is
            // -1, the prefix is empty and the whole text is tinted.
            val index = link.indexOf(':')
            val annotatedString = buildAnnotatedString {
                append(link.substring(0, index + 1))
                withStyle(SpanStyle(color = linkColor)) {
                    append(link.substring(index + 1))
                }
            }
            Text(
                text = annotatedString,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(270.dp),
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                color = alertRedColor,
                fontWeight = FontWeight.Medium,
            )

            // The id comes from a string template, so a null info prints the word null after
            // BAN_ID.
            Text(
                text = "BAN_ID ${info?.ban_id}",
                modifier = Modifier
                    .padding(top = 16.dp),
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                color = mainColor,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "Community Guidelines", modifier = Modifier
                    .padding(top = 16.dp, bottom = 26.dp)
                    .onTap {
                        // The context captured at the top of the screen is used here, because this
                        // lambda runs on tap and not during composition.
                        BasicWebActivity.open(
                            context,
                            "https://h5.acme.example/community_guidelines.txt?title=Community Guidelines"
                        )
                    }, textAlign = TextAlign.Center,
                fontSize = 13.sp,
                color = linkColor,
                textDecoration = TextDecoration.Underline,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

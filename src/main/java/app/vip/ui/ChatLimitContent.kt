/*
 * Draws a white, fixed-height panel with rounded top corners that tells the user a chat can't
 * start today and offers VIP. The `limit_type` from `vipInfo` chooses both the headline and the
 * `source` extra sent to the purchase route, but on different values. Value 2 picks the
 * friend-side headline, and only value 1 sends "chatting". The "Later" text is the only path to
 * `onClose`.
 */
package app.vip.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import app.route.RouteUri
import com.zenretix.app.R
import com.zenretix.nearby.app.vip.entity.VIPAccostableInfo

/**
 * Every parameter has a default. With a null `vipInfo`, the panel shows the own-limit headline and
 * sends "chatted" as the source.
 */
@Composable
fun ChatLimitContent(vipInfo: VIPAccostableInfo? = null, friendName: String = "", onClose: (() -> Unit)? = null) {
    // The context is read here during composition because the purchase click lambda runs later,
    // outside composition, where `LocalContext` can't be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
        .fillMaxWidth()
        .height(291.5.dp)
        .background(
            Color.White,
            RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
        ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading is split into three `Text`s so that only the name part is clipped. The
            // fixed words before and after it stay whole.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text("Start a chat with ", color = ThemeColors.Tertiary, fontSize = 20.sp, fontWeight = FontWeight.Black)
                // An empty name becomes "him/her". Any name is held to one line of 120dp and ends
                // in an ellipsis when longer.
                Text(if (friendName.isEmpty()) "him/her" else friendName, modifier = Modifier.width(120.dp), color = ThemeColors.Tertiary, fontSize = 20.sp, fontWeight = FontWeight.Black, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Text(" now!", color = ThemeColors.Tertiary, fontSize = 20.sp, fontWeight = FontWeight.Black, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            // limit_type 2: the other side has reached its limit
            val title = if (vipInfo?.limit_type == 2) {
                "Oops, your friend is too popular today! Get ACME VIP to "
            } else {
                "Oops, you've run out of chatting chances today! Get ACME VIP to "
            }
            // There are two spans in one sentence. Both titles end in "Get ACME VIP to ", which
            // the orange span completes.
            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = ThemeColors.Tertiary,
                            fontWeight = FontWeight.ExtraBold
                        )
                    ) {
                        append(title)
                    }
                    withStyle(
                        SpanStyle(
                            color = Color(0xFFFDB004),
                            fontWeight = FontWeight.ExtraBold,
                        )
                    ) {
                        append("unlock unlimited chances of chatting!")
                    }
                },
                Modifier.padding(top = 22.dp).width(345.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
            Image(
                painterResource(R.drawable.nimi_vip_now_button),
                "",
                ClickModifierUtils.clickModifier(Modifier.padding(top = 22.dp).width(260.dp).height(54.dp)) {
                    // The source is "chatting" only for `limit_type` 1. For example, 2 or a null
                    // `vipInfo` gives "chatted". The route starts from the context captured during
                    // composition.
                    RouteUri.buildUri("/vip/purchase")
                        .putExtra("source"
                            ,
                            if (vipInfo?.limit_type == 1) "chatting" else "chatted"
                        ).start(context)
                }
            )
            Text(text = "Later",
                modifier = ClickModifierUtils.clickModifier(Modifier.padding(top = 28.dp)) {
                    // When `onClose` is null, tapping "Later" does nothing, so the panel stays
                    // until its host removes it.
                    onClose?.invoke()
                },
                color = Color(0xFF909093),
                fontSize = 19.sp,
                fontWeight = FontWeight.Black)
        }
    }
}

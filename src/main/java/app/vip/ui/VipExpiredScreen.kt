/*
 * Draws a fixed 310 by 320 dp pop-up card for an expired VIP membership. The card stacks a
 * background, a crown, a close icon, a title and body column, and a gradient renew button in one
 * Box. Each of the two taps logs a click event under the page name pop_up_vip_expired, then
 * dismisses the optional ExpiredVipDialog. With no dialog, both taps still log, and renew still
 * navigates. Renew then opens the /vip/purchase route, tagged with the same source string.
 */
package app.vip.ui

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.route.RouteUri
import app.ui.composed.clickAction
import com.zenretix.app.R

/**
 * Content of the "VIP expired" pop-up: the success dialog's card with a renew button that opens
 * the VIP purchase page, and a close mark. Either way the dialog closes.
 */
@Composable
fun showVipExpiredDialog(dialog: ExpiredVipDialog? = null) {
    // Children paint in declaration order, so later ones draw over earlier ones. Every child is
    // placed by absolute padding or alignment inside this fixed size.
    Box(
        modifier = Modifier
            .width(310.dp)
            .height(320.dp),
    ) {
        // The background starts 38.75dp down, which is half the crown's 77.5dp height, so the
        // crown straddles the card's top edge. It ends at 38.75 + 281.25 = 320dp, the box's full
        // height.
        Image(
            painter = painterResource(R.drawable.vip_purchase_succ_bg),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 38.75.dp)
                .height(281.25.dp),
        )
        Image(
            painter = painterResource(R.drawable.nimi_vip_crown_ic),
            contentDescription = "",
            modifier = Modifier
                .width(106.5.dp)
                .height(77.5.dp)
                .align(Alignment.TopCenter),
        )
        // Its top padding of 45.75dp puts the icon 7dp below the card's edge at 38.75dp, matching
        // its 7dp end inset.
        Image(
            painter = painterResource(R.drawable.vip_purchase_close_ic),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 45.75.dp, end = 7.dp)
                .align(Alignment.TopEnd)
                .clickAction {
                    // The event is tracked before dismissal, so the click is logged even when
                    // dialog is null.
                    EventBuilder("click").apply {
                        setPageName("pop_up_vip_expired")
                        setPageElement("close")
                    }.track()
                    dialog?.dismissAllowingStateLoss()
                },
        )
        // A start padding of 43.5dp plus a 223dp width leaves 43.5dp on the right of the 310dp
        // box, which centres the text block.
        Column(
            modifier = Modifier
                .padding(start = 43.5.dp, top = 109.75.dp)
                .width(223.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Your VIP has expired",
                color = Color(4283635968L),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
            Text(
                text = "Renew now to keep unlimited chats, the VIP badge and no ads.",
                modifier = Modifier.padding(top = 10.dp),
                color = Color(2152929536L),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
        // The button starts 31dp from the left and is 247.5dp wide, leaving 31.5dp on the right.
        // Its bottom edge is at 237.25 + 54 = 291.25dp, inside the card.
        Box(
            modifier = Modifier
                .padding(start = 31.dp, top = 237.25.dp)
                .width(247.5.dp)
                .height(54.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(
                    brush = Brush.linearGradient(
                        listOf(Color(4294964715L), Color(4294954663L)),
                    ),
                )
                .clickAction {
                    // This is the same event as the close icon, but with the element renew, so the
                    // two taps can be told apart.
                    EventBuilder("click").apply {
                        setPageName("pop_up_vip_expired")
                        setPageElement("renew")
                    }.track()
                    dialog?.dismissAllowingStateLoss()
                    // The source extra repeats the tracking page name, so the purchase page
                    // receives pop_up_vip_expired as its origin.
                    RouteUri.buildUri("/vip/purchase")
                        .putExtra("source", "pop_up_vip_expired")
                        .start(null)
                },
        ) {
            Text(
                text = "Renew VIP",
                modifier = Modifier.align(Alignment.Center),
                color = Color(4283635968L),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/*
 * Builds the VIP purchase success card from an optional chat message. It reads an added_days int
 * attribute to pick a duration label, and a vip_expiry long attribute, in seconds, to show an
 * expiry date. Each read is wrapped, so a missing message or a failed attribute read keeps the
 * defaults. The card is a fixed Box of layered images, text and buttons placed by absolute
 * padding. Three parts take taps: the close icon dismisses, the main button dismisses and then
 * calls back, and a lower link runs FeedbackClickAction.
 */
package app.vip.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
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
import app.ui.composed.clickAction
import com.hyphenate.chat.EMMessage
import com.zenretix.app.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The lint suppression covers the SimpleDateFormat built below without a Locale, which therefore
 * uses the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun VipSuccessScreen(
    dialog: VipPurchaseSuccessDialog? = null,
    message: EMMessage? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // Starts as a string so a missing or unreadable attribute matches none of the day counts
    // below.
    var addedDays: Any? = ""
    // With no message, both reads are skipped, so the label stays empty and the date falls back to
    // its default.
    if (message != null) {
        try {
            addedDays = message.getIntAttribute("added_days")
        } catch (ignored: Exception) {
        }
    }
    // Only 7, 30 and 90 days have labels; any other value leaves the duration empty in the
    // sentence.
    val duration = if (addedDays == 7) {
        "1 week"
    } else if (addedDays == 30) {
        "1 Month"
    } else if (addedDays == 90) {
        "3 Months"
    } else {
        ""
    }
    // With added_days of 30, the sentence reads "You've successfully got 1 Month of" followed by
    // the rest of the text.
    val text = "You've successfully got $duration of ACME VIP!"
    var expiry = 0L
    if (message != null) {
        try {
            // Any exception here leaves expiry at 0, so the date shown is the epoch start.
            expiry = message.getLongAttribute("vip_expiry")
        } catch (ignored: Exception) {
        }
    }
    // The expiry is in seconds and Date takes milliseconds, so 86400 becomes 86,400,000.
    // Formatting uses the device's default time zone.
    val formattedDate = SimpleDateFormat("yyyy/MM/dd")
        .format(Date(expiry * 1000))

    // The height 351.25dp equals the 38.75dp top offset plus the 312.5dp background, so the
    // background reaches the box's bottom.
    Box(
        modifier = Modifier
            .width(310.dp)
            .height(351.25.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.vip_purchase_succ_bg),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 38.75.dp)
                .height(312.5.dp),
        )
        // The 77.5dp icon spans 0 to 77.5dp, so the card's top edge at 38.75dp cuts it through the
        // middle.
        Image(
            painter = painterResource(R.drawable.vip_purchase_succ_ic),
            contentDescription = "",
            modifier = Modifier
                .width(106.5.dp)
                .height(77.5.dp)
                .align(Alignment.TopCenter),
        )
        Image(
            painter = painterResource(R.drawable.vip_purchase_close_ic),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 45.75.dp, end = 7.dp)
                .align(Alignment.TopEnd)
                .clickAction {
                    // The close icon only dismisses; it never calls onDismiss.
                    // dismissAllowingStateLoss also works after the host state has been saved.
                    dialog?.dismissAllowingStateLoss()
                },
        )
        // The column sets no width. The title fixes it at 223dp, and 43.5 + 223 + 43.5 = 310
        // centres it.
        Column(
            modifier = Modifier.padding(start = 43.5.dp, top = 109.75.dp),
        ) {
            Text(
                text = text,
                modifier = Modifier.width(223.dp),
                color = Color(4283635968L),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
            // The row is centred inside the column, whose width comes from the 223dp title.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .align(Alignment.CenterHorizontally),
            ) {
                Text(
                    text = "Available till",
                    color = Color(2152929536L),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
                // The date sits 3.5dp after the label. It has its own colour, which sets it apart
                // from the label.
                Text(
                    text = formattedDate,
                    modifier = Modifier.padding(start = 3.5.dp),
                    color = Color(4294926336L),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
        // Absolute paddings place this button over the background image, so moving one element can
        // overlap the others.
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
                ),
        ) {
            // The click handler is on the text, so only taps on the words register, not taps on
            // the rest of the gradient box.
            Text(
                text = "Enjoy my privileges!",
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickAction {
                        // The dialog is dismissed first, and then the caller's callback runs.
                        dialog?.dismissAllowingStateLoss()
                        // onDismiss runs even when dialog is null, so a caller without a dialog
                        // still gets the callback.
                        onDismiss?.invoke()
                    },
                color = Color(4283635968L),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The link starts at 303.25dp, below the button's bottom edge at 291.25dp and still inside
        // the 351.25dp box.
        Text(
            text = "Questions about this order?",
            modifier = Modifier
                .padding(start = 59.5.dp, top = 303.25.dp)
                .clickAction(FeedbackClickAction),
            color = Color(4283635968L),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

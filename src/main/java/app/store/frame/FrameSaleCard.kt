/*
 * Draws a 108dp store card for a frame on sale: a cropped preview image, the frame name, and then
 * one of two footers. If the frame has an event name, a fixed "Activity Limit" label is shown.
 * Otherwise a coin icon is shown with the first price in price_arr. The caller's onClick, when
 * given, fully replaces the default redeem action.
 */
package app.store.frame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.camera.toFullUrl
import app.ui.composed.clickNoEffect
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * Store card for a frame on sale, fixed at 108dp wide. Tapping it hands the frame to
 * StoreSkipUtils.onFrameSaleItemClick, unless [onClick] is given (a vehicle's card opens its detail).
 * The default FrameResource() lets it be called without data.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameSaleCard(
    data: FrameResource = FrameResource(),
    onClick: (() -> Unit)? = null
) {
    // The Context is captured here so the default OpenFrameRedeemAction can be built with it. It
    // is unused when onClick is supplied.
    val ctx = LocalContext.current
    // onClick ?: ... picks exactly one handler. A non-null onClick means OpenFrameRedeemAction is
    // never created for that card.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(108.dp)
            .wrapContentSize()
            .background(Color(0xFFF7F7F8), RoundedCornerShape(10.dp))
            .clickNoEffect(onClick ?: OpenFrameRedeemAction(ctx, data))
    ) {
        // The 80x64dp image is cropped to fill its box and then clipped to rounded corners. While
        // it loads, a faint translucent fill stands in so the space is not blank.
        GlideImage(
            data.image_url.toFullUrl(), "",
            Modifier
                .padding(top = 14.dp)
                .width(80.dp)
                .height(64.dp)
                .clip(RoundedCornerShape(3.71.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(Color(0x0A000000)))
        )
        // The name is capped at 84dp wide and kept to one line. For example, a name longer than
        // 84dp ends in an ellipsis instead of widening the card.
        Text(
            data.name,
            Modifier
                .widthIn(0.dp, 84.dp)
                .padding(top = 9.dp),
            color = Color(0xFF121212),
            fontSize = TextUnit(14f, TextUnitType.Sp),
            fontWeight = FontWeight.ExtraBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Any non-empty event_name switches the footer to the label, even when a price exists. An
        // empty event_name ("") falls through to the price row.
        if(data.event_name.isNotEmpty()) {
            // This branch uses the same 12.5dp bottom padding as the price row, so both footers
            // end at the same distance from the card's edge.
            Text(
                "Activity Limit", Modifier
                    .padding(start = 12.dp, top = 3.dp, end = 12.dp, bottom = 12.5.dp),
                color = Color(0xFF909093),
                fontSize = TextUnit(12f, TextUnitType.Sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            Row(
                Modifier
                    .padding(top = 4.dp, bottom = 12.5.dp)
                    .wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.mipmap.party_coin), "",
                    modifier = Modifier
                        .size(13.dp)
                )
                // The price comes only from the first entry of price_arr. An empty list, or a null
                // at either step, shows an empty string. For example, an empty price_arr gives "",
                // while a first price of 300 gives "300".
                Text(
                    data.price_arr.firstOrNull()?.price?.toString() ?: "",
                    Modifier
                        .padding(start = 2.dp),
                    color = Color(0xFF909093),
                    fontSize = TextUnit(12f, TextUnitType.Sp),
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}

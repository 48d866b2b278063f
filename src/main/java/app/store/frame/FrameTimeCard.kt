/*
 * Draws a 108dp card for a time-limited frame: a cropped preview image, the name, and the
 * remaining time next to a clock icon. Tapping it opens a new BagEntryEffectFragment through
 * DialogUtils.showDialogSafely. The whole FrameResource is passed in the fragment's arguments
 * under the key "data", so that fragment must read it back under the same key.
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
import androidx.core.os.bundleOf
import app.camera.toFullUrl
import app.files.DialogUtils
import app.ui.composed.clickNoEffect
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.BagEntryEffectFragment

/**
 * GlideImage is experimental, so the opt-in is required.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameTimeCard(data: FrameResource = FrameResource()) {
    // The Context is captured in composition because the dialog is only shown later, inside the
    // click lambda.
    val ctx = LocalContext.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(108.dp)
            .wrapContentSize()
            .background(Color(0xFFF7F7F8), RoundedCornerShape(10.dp))
            .clickNoEffect {
                // Each tap builds a new fragment instance. bundleOf accepts the FrameResource only
                // if it is a type a Bundle can hold, such as Parcelable or Serializable; otherwise
                // the call throws when the card is tapped.
                DialogUtils.showDialogSafely(ctx, BagEntryEffectFragment().apply { arguments = bundleOf("data" to data) })
            }
    ) {
        // The image uses the same 80x64dp crop, rounded clip and faint loading fill as the sale
        // card.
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
        // The padding is applied after widthIn, so it sits inside the 84dp cap. That leaves at
        // most 84 − 12 − 12 = 60dp for the text before it is ellipsized.
        Text(
            data.name,
            Modifier
                .widthIn(0.dp, 84.dp)
                .padding(start = 12.dp, top = 9.dp, end = 12.dp),
            color = ThemeColors.Tertiary,
            fontSize = TextUnit(14f, TextUnitType.Sp),
            fontWeight = FontWeight.ExtraBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            Modifier
                .padding(top = 3.dp, bottom = 12.5.dp)
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clock icon here is 15dp, slightly larger than the 13dp icons on the other cards.
            Image(
                painterResource(id = R.drawable.time_icon), "",
                modifier = Modifier
                    .size(15.dp)
            )
            // remainTimes is shown as stored, in bold, with no formatting applied here.
            Text(
                data.remainTimes,
                Modifier
                    .padding(start = 2.5.dp),
                color = Color(0xFF909093),
                fontSize = TextUnit(12f, TextUnitType.Sp),
                fontWeight = FontWeight.ExtraBold,
            )
        }
    }
}

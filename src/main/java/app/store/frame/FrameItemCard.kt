/*
 * Draws a fixed-width store card for one FrameResource: a cropped preview image, the name, and
 * then either an event label or the first listed price beside a coin icon. Tapping anywhere on the
 * card opens a new ThemePurchaseDialog that carries the resource under "data", the same key every
 * launcher in this package uses. The branch depends only on whether event_name is non-empty, and
 * nothing is remembered between recompositions.
 */
package app.store.frame

import party.store.ui.ThemePurchaseDialog
import androidx.core.os.bundleOf
import app.files.DialogUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.toFullUrl
import app.ui.composed.noRippleClickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameItemCard(resource: FrameResource = FrameResource()) {
    // Read during composition because the click lambda below runs outside it, where LocalContext
    // cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .width(108.dp)
            .wrapContentHeight()
            .background(
                color = Color(0xFFF7F7F8),
                shape = RoundedCornerShape(10)
            )
            .noRippleClickable {
                // A new dialog instance is built on each tap, holding the resource captured when
                // this card was last composed.
                DialogUtils.showDialogSafely(context, ThemePurchaseDialog().apply { arguments = bundleOf("data" to resource) })
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Cropped to fill a 68 by 117.5 dp slot with small rounded corners, with a nearly
        // transparent black fill while the image loads.
        GlideImage(
            model = resource.image_url.toFullUrl(),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier.padding(top = 11.dp).width(68.dp).height(117.5.dp).clip(RoundedCornerShape(3.71.dp)),
            loading = placeholder(ColorPainter(Color(0x0A000000)))
        )
        Text(
            text = resource.name,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF121212),
            modifier = Modifier.padding(top = 8.dp)
        )
        // 判断是否使用活动
        if (resource.event_name.isNotEmpty()) {
            // 显示“活动限定”文本
            Text(
                text = "Activity Limit",
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = Color(0xFF909093),
                modifier = Modifier.padding(start = 12.dp, top = 3.dp, end = 12.dp, bottom = 12.5.dp)
            )

        } else {
            // Both branches end with the same 12.5 dp bottom padding, so event and priced cards
            // keep matching bottom spacing.
            Row(
                modifier = Modifier.padding(top = 4.dp, bottom = 12.5.dp)
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.party_coin),
                    contentDescription = "",
                    modifier = Modifier.size(13.dp)
                )
                // Only the first entry of price_arr is shown, so for prices 300 and 500 the text
                // is "300". An empty list or a null price gives an empty string, leaving the coin
                // icon on its own.
                val price = resource.price_arr.firstOrNull()?.price?.toString() ?: ""
                Text(
                    text = price,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF909093),
                    modifier = Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}

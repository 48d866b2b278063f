package app.party.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.toFullUrl
import app.store.frame.OpenFrameDetailAction3
import app.ui.composed.clickNoEffect
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * Store card of a room vehicle (entry effect): its picture, name and first price. A tap opens its detail
 * (StoreEntryEffectFragment), where it is previewed and bought.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun VehicleItem(data: FrameResource = FrameResource()) {
    val ctx = LocalContext.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(108.dp)
            .background(Color(0xFFF7F7F8), RoundedCornerShape(10.dp))
            .clickNoEffect(OpenFrameDetailAction3(ctx, data))
    ) {
        GlideImage(
            data.image_url.toFullUrl(), "",
            Modifier.padding(top = 14.dp).width(80.dp).height(64.dp).clip(RoundedCornerShape(3.71.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(Color(0x0A000000)))
        )
        Text(data.name, Modifier.padding(top = 9.dp), color = Color(0xFF121212), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        Row(Modifier.padding(top = 4.dp, bottom = 12.5.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(id = R.mipmap.party_coin), "", modifier = Modifier.size(13.dp))
            Text(data.price_arr.firstOrNull()?.price?.toString() ?: "", Modifier.padding(start = 2.dp), color = Color(0xFF909093), fontSize = 12.sp)
        }
    }
}

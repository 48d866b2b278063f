/*
 * Shows one FrameResource as a single fixed layout: a small image, the name, and the remainTimes
 * text beside a time icon. A tap builds a new BagItemDetailFragment with the resource under "data"
 * and hands it to DialogUtils.showDialogSafely. There is no price or event branch, so every
 * resource is drawn the same way whatever its fields hold.
 */
package app.store.frame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.toFullUrl
import app.files.DialogUtils
import app.ui.composed.noRippleClickable
import androidx.core.os.bundleOf
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.BagItemDetailFragment

/**
 * Unlike FrameItemCard, this card fills the available width. Tapping it opens BagItemDetailFragment.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameTimerCard(resource: FrameResource = FrameResource()) {
    // Captured here because the click lambda runs outside composition, where LocalContext cannot
    // be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                color = Color(0xFFF7F7F8),
                shape = RoundedCornerShape(10)
            )
            .noRippleClickable {
                val fragment = BagItemDetailFragment().apply {
                    arguments = bundleOf(
                        "data" to resource,
                    )
                }
                DialogUtils.showDialogSafely(context, fragment)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ContentScale.Inside only shrinks images larger than the 68 by 30.5 dp box and never
        // enlarges smaller ones. Unlike the other card, there is no loading placeholder or clip.
        GlideImage(
            model = resource.image_url.toFullUrl(),
            contentDescription = "",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .padding(top = 20.dp)
                .height(30.5.dp)
                .width(68.dp),
        )
        // The 12 dp side padding makes a long name ellipsize before it reaches the card edges.
        Text(
            text = resource.name,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF121212),
        )
        Row(
            modifier = Modifier.padding(top = 3.dp, bottom = 12.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size, so the icon stays 13 dp and the row gains a 4 dp gap
            // before it.
            Image(
                painter = painterResource(id = R.drawable.time_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(13.dp)
            )
            // remainTimes is shown as it is, with no formatting or fallback, so an empty value
            // leaves only the icon.
            Text(
                text = resource.remainTimes,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF909093),
                modifier = Modifier.padding(start = 2.dp)
            )
        }
    }
}

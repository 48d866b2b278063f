/*
 * Draws one store frame as a fixed 134dp grey rounded tile. It shows the frame's image and its
 * name on one line. Below those it shows either an "Activity Limit" label or a coin icon with the
 * price, depending on whether event_name is empty. Tapping anywhere on the tile builds an
 * OpenFrameCouponAction for the same resource and runs it, which opens StorePurchaseFragment with
 * the resource in its arguments.
 */
package app.store.frame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import app.ui.composed.noRippleClickable
import app.camera.toFullUrl
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameCard(resource: FrameResource = FrameResource()) {
    // LocalContext has to be read here during composition, because the click lambda below runs
    // outside composition and cannot read composition locals.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(134.dp)
            .background(
                Color(0xFFF7F7F8),
                RoundedCornerShape(10.dp)
            )
            .noRippleClickable {
                // Runs at once on tap. The action only builds the purchase dialog and passes it to
                // DialogUtils along with this context.
                OpenFrameCouponAction(context, resource).invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image URL goes through toFullUrl before Glide loads it, and Crop fills the 68dp
        // square, trimming any image that is not square.
        GlideImage(
            model = resource.image_url.toFullUrl(),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 11.dp)
                .height(68.dp)
                .width(68.dp),
            contentScale = ContentScale.Crop
        )
        // Keeps the name to one line with an ellipsis, so the rows below it stay in place within
        // the fixed 134dp height.
        Text(
            text = resource.name,
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF121212),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Any non-empty event_name, even a single character, swaps the price row for the label.
        // Only an empty string shows the price.
        if((resource.event_name.length > 0)) {
            Text(
                text = "Activity Limit",
                modifier = Modifier.padding(top = 3.dp, start = 12.dp, end = 12.dp),
                color = Color(0xFF909093),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            Row(
                modifier = Modifier.padding(
                    top = 3.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.mipmap.party_coin),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(13.dp)
                )

                // A null price renders as an empty string next to the coin, so the icon still
                // shows. A price of 300 renders as "300".
                Text(
                    text = "${resource.price ?: ""}",
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/*
 * Draws a tappable overlay with a profile photo at its on-screen position and a pointer and prompt
 * below it. ProfileGuide owns the bitmap it is given and recycles it through BitmapRecycler when
 * the photo changes or the guide leaves the composition. Photo and GuideMark stack from the
 * top-start corner, and a tap anywhere on the column calls onDismiss.
 */
package app.priletra

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.ui.composed.clickable
import app.ui.theme.ThemeColors
import com.blankj.utilcode.util.SizeUtils
import com.zenretix.app.R

@Composable
fun ProfileGuide(
    photo: ImageBitmap?,
    photoBounds: Rect?,
    onDismiss: (() -> Unit)? = null
) {

    // The effect is keyed on photo, so passing a new bitmap or leaving the composition recycles
    // the previous one. Callers must not draw that bitmap afterwards.
    DisposableEffect(photo) {
        BitmapRecycler(photo)
    }

    Column(
        modifier = Modifier
                .fillMaxSize()
                .clickable { onDismiss?.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Photo(photo, photoBounds)
        GuideMark()
    }

}

@Composable
private fun Photo(
    photo: ImageBitmap?,
    photoBounds: Rect?
) {
    // A null photo draws nothing. A non-null photo requires non-null photoBounds, or the !!
    // throws.
    photo?.let {
        // Place the image where the profile sits on screen
        val startPadding = SizeUtils.px2dp(photoBounds!!.left).dp

        // The bounds are in screen pixels, and px2dp turns them into dp padding. For example, left
        // 300 px at density 3 gives a start padding of 100 dp, which puts the image's corner on
        // the profile's corner.
        Image(
            it, "",
            modifier = Modifier
                .padding(
                    start = startPadding,
                    top = SizeUtils.px2dp(photoBounds.top).dp,
                    end = 15.dp
                )
                .clip(RoundedCornerShape(15.dp))
        )
    }

}

@Composable
private fun GuideMark() {
    // The fixed paddings line the pointer images up under the photo. The label's -2 dp offset
    // pulls it up against the triangle.
    Column(
        modifier = Modifier.padding(start = 57.dp, top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painterResource(R.drawable.guide_mark), "",
            modifier = Modifier.padding(start = 23.dp)
        )
        Image(
            painterResource(R.drawable.guide_triangle_mark), "",
            modifier = Modifier.padding(start = 16.dp, end = 15.dp)
        )
        Text(
            "Click to open this profile!",
            modifier = Modifier
                    .offset(y = (-2).dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(10.dp))
                    .padding(start = 17.dp, top = 15.dp, end = 17.dp, bottom = 15.dp),
            color = ThemeColors.Tertiary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

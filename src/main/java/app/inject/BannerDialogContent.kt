/*
 * Composable popup that shows a scrollable list of banners over a decorative background image,
 * with a close icon and a top badge stacked above the list. Each row is drawn by
 * BannerItemContent, which tracks its own impression and click, while the close icon calls
 * onDismiss.
 */
package app.inject

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.composed.clickable
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.Banner

@Composable
fun BannerContent(banners: List<Banner>? = null, onDismiss: () -> Unit = EmptyAction) {

    // Box children draw in order, so the two icons declared after the list overlap it; the list
    // starts 81dp down and is 384dp tall, so it ends at 465dp inside the 466dp box.
    Box(modifier = Modifier.width(310.dp).height(466.dp)) {
        Image(painterResource(R.mipmap.activity_banner_bg), contentDescription = "", modifier = Modifier.align(Alignment.TopCenter).width(304.dp).height(304.dp))
        LazyColumn(
            modifier = Modifier.padding(top = 81.dp).verticalScroll(rememberScrollState()).fillMaxWidth().height(384.dp)
                .background(Brush.verticalGradient(listOf(Color(0xFFFFF8D5), Color(0xFFFFFFFF))), RoundedCornerShape(20.dp))
                .padding(start = 12.dp, top = 46.dp, end = 12.dp, bottom = 19.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // banners must be non-null here. The same list serves both for lookup and for the size
            // check, and BannerListAccessor gives every row the same null content type.
            items(banners!!.size, null, BannerListAccessor(banners)) { index ->
                BannerItemContent(banners, banners).invoke(this, index)
            }
        }
        // remember keys the click lambda on onDismiss, so it is rebuilt only when the callback
        // changes.
        Image(painterResource(R.drawable.close_icon), contentDescription = "", modifier = Modifier.align(Alignment.TopEnd).padding(top = 85.dp, end = 7.dp).padding(5.dp).clickable(remember(onDismiss) { { onDismiss() } }))
        Image(painterResource(R.drawable.activity_banner_top_icon), contentDescription = "", modifier = Modifier.align(Alignment.TopCenter).padding(top = 72.5.dp))
    }
}

/*
 * Renders one row of the banner list as a Glide image and tracks that row's impression. The index
 * comes from LazyColumn's items, and the click goes to BannerClickAction with the same index and
 * banner, so impression and click events carry matching idx values.
 */
package app.inject

import analyse.EventBuilder
import app.camera.toFullUrl
import app.ui.composed.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.party.commercial.gift.Banner

class BannerItemContent(val banners: List<Banner>, val bannerItems: List<Banner>) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun invoke(item: LazyItemScope, index: Int) {
        val banner = banners[index]
        // This runs in the composable body, so the impression is tracked again on every
        // recomposition of the row, not only on first display.
        EventBuilder("impr").run {
            setPageName("voice_banner")
            putInt(index, "idx")
            putString("name", banner.name)
            putString("tag", banner.tag)
            putInt(banner.redirect_type, "redirect_type")
            putString("region", banner.region)
            putInt(1, "banner_type")
            track()
        }
        GlideImage(
            model = banner.image_url.toFullUrl(),
            contentDescription = "",
            modifier = Modifier.padding(bottom = if (index == bannerItems.size - 1) 0.dp else 12.dp)
                .height(83.dp).width(286.dp).padding(horizontal = 0.dp, vertical = 0.dp).clip(
                    RoundedCornerShape(12.dp)
                ).clickable(BannerClickAction(index, banner)),
            contentScale = ContentScale.FillBounds
        )
    }
}

/*
 * Adapter for the floating entry's carousel. It loads each banner's full image URL into the page
 * image and gives the page a BannerDataClickListener for that banner.
 */
package party.floatview

import app.camera.loadFadeImage
import app.camera.toFullUrl
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 悬浮窗 轮播图 适配器
 */
class EntryBannerAdapter(list: List<Banner>?,private val entry: PartyFloatViewEntry) : BannerImageAdapter<Banner>(list) {
    override fun onBindView(holder: BannerImageHolder, data: Banner, position: Int, size: Int) {
        // When the image view's context fails ActivityCompatHelper's check, binding stops and the
        // page gets neither an image nor a click listener.
        if (!ActivityCompatHelper.assertValidRequest(holder.imageView.context)) {
            return
        }
        val imageView=holder.imageView
        imageView.loadFadeImage(data.image_url.toFullUrl())
        holder.itemView.setOnClickListener(BannerDataClickListener(entry, data))
    }
}

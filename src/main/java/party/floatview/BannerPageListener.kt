/*
 * Records a banner impression each time the carousel selects a page, using the page position as an
 * index into the banner list given to it. A position outside that list returns without tracking,
 * and the scroll callbacks do nothing.
 */
package party.floatview

import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import com.youth.banner.listener.OnPageChangeListener

/**
 * 悬浮 轮播图页面切换监听器
 */
class BannerPageListener(private val banners: List<Banner>, private val entry: PartyFloatViewEntry) : OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // 获取当前选中的Banner数据
        //根据数据顺序埋点
        val banner = banners.getOrNull(position) ?: return
        PartyFloatViewEntry.trackImpression(entry, banner)
    }
    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

    override fun onPageScrollStateChanged(p0: Int) {

    }

}

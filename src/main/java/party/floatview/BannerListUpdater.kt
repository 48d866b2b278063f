/*
 * Takes the current banner list and builds or trims the party room's floating entry view. On a
 * non-empty list with no entry yet, it inflates the entry into the float layout and splits banners
 * by display model into a column of icon images and a carousel. It wires click and impression
 * listeners to both, then launches a coroutine that lifts the music float view above the entry.
 * The entry is held in a Ref shared with that coroutine, so the later step reads the entry created
 * here. An empty list hides the carousel and every icon but the first, while a non-empty list with
 * an existing entry changes nothing.
 */
package party.floatview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.camera.loadFadeImage
import app.camera.toFullUrl
import app.util.DensityUtils
import com.zenretix.app.R
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import com.zenretix.nearby.party.view.PartyChatLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * 悬浮banner数据更新（显示/隐藏悬浮入口）
 */
class BannerListUpdater(private val layout: PartyChatLayout, private val activity: PartyChatActivity): (List<Banner>) -> Unit {
    override fun invoke(list: List<Banner>) {
        // 1. 查找悬浮入口
        val entryRef = Ref.ObjectRef<PartyFloatViewEntry?>()
        // Boxed in a Ref so EntryLayoutCoroutine and MusicEntryLayoutAdjuster can still read the
        // entry after the coroutine's delay.
        entryRef.element = layout.findViewById(R.id.float_view_entry)
        val floatLayout = layout.findViewById<FrameLayout>(R.id.party_float_layout)
        // 2. 处理悬浮banner
        if (list.isNotEmpty()) {
            // 2.1 处理悬浮入口（不存在则创建）
            if (entryRef.element == null) {
                entryRef.element = LayoutInflater.from(activity).inflate(R.layout.party_float_view_entry, floatLayout, false) as PartyFloatViewEntry
                // The split below iterates entry.listBanner, so it must be set before the loop.
                entryRef.element!!.listBanner = list // 同步数据
                // -2 is WRAP_CONTENT for both width and height.
                val layoutParams = FrameLayout.LayoutParams(-2, -2)
                floatLayout.addView(entryRef.element, layoutParams)
                val entry = entryRef.element!!

                // 按展示方式拆分：1 轮播图，2 右侧图标
                val iconBanners = ArrayList<Banner>()
                val carouselBanners = ArrayList<Banner>()
                // Banners with any other display_model are dropped; e.g. models [1, 2, 3] put one
                // banner in each list and ignore the third.
                for (banner in entry.listBanner) {
                    when (banner.display_model) {
                        1 -> carouselBanners.add(banner)
                        2 -> iconBanners.add(banner)
                    }
                }

                val ll = entry.binding.llContent
                iconBanners.forEachIndexed { index, banner ->
                    val imageView = ImageView(entry.context)
                    // Each icon is 50dp square, and every icon after the first gets a 10dp top
                    // margin, so three icons stack as 50, 10+50, 10+50 dp.
                    val params = ViewGroup.MarginLayoutParams(DensityUtils.dp2px(50f), DensityUtils.dp2px(50f))
                    if (index != 0) {
                        params.setMargins(0, DensityUtils.dp2px(10f), 0, 0)
                    }
                    imageView.layoutParams = params
                    imageView.loadFadeImage(banner.image_url.toFullUrl())
                    imageView.setOnClickListener(BannerClickListener(entry, banner))
                    // Records one impression once the icon is mostly visible inside the scroll
                    // view; the listener then removes itself.
                    imageView.viewTreeObserver.addOnGlobalLayoutListener(BannerVisibilityListener(imageView, entry, banner))
                    ll.addView(imageView)
                }

                val activityBannerLl = entry.binding.bannerContainer
                // The carousel box stays hidden when no banner uses display model 1.
                if (carouselBanners.isEmpty()) {
                    activityBannerLl.visibility = View.GONE
                } else {
                    activityBannerLl.visibility = View.VISIBLE
                    val adapter = EntryBannerAdapter(carouselBanners, entry)
                    val bannerView = entry.binding.banner
                    val context = bannerView.context
                    bannerView.addBannerLifecycleObserver(context as? BaseActivity)
                    // Pages turn every 5000 ms.
                    bannerView.setLoopTime(5000L)
                    bannerView.setIndicator(entry.binding.indicator, false)
                    bannerView.setAdapter(adapter)
                    // Records an impression for each page the carousel selects, indexed into the
                    // same carouselBanners list the adapter uses.
                    bannerView.addOnPageChangeListener(BannerPageListener(carouselBanners, entry))
                    val indicatorConfig = entry.binding.indicator.indicatorConfig
                    // Unselected dots are translucent white and the selected dot opaque white,
                    // both 5dp wide.
                    indicatorConfig.setNormalColor(Color.parseColor("#4DFFFFFF"))
                    indicatorConfig.setSelectedColor(Color.parseColor("#FFFFFFFF"))
                    indicatorConfig.setSelectedWidth(DensityUtils.dp2px(5f))
                    indicatorConfig.setNormalWidth(DensityUtils.dp2px(5f))
                }

                // 3. 延迟调整音乐悬浮窗位置（避免与悬浮入口重叠）
                val musicEntryView = floatLayout.findViewById<View>(R.id.music_float_entry)
                // Without a music float view in the float layout there is nothing to move, so no
                // coroutine is launched.
                if (musicEntryView != null) {
                    // Runs in the activity's lifecycle scope, so it is cancelled if the activity
                    // is destroyed before the delay ends.
                    activity.lifecycleScope.launch(block = EntryLayoutCoroutine(musicEntryView, entryRef))
                }
            }
        }else{
            // 2.2 隐藏轮播banner及多余入口
            if (entryRef.element != null) {
                // Nothing is removed: the carousel is hidden and only the first child of llContent
                // stays visible. If no entry exists, an empty list does nothing.
                entryRef.element!!.binding.bannerContainer.visibility = View.GONE
                //右侧悬浮窗 只显示1个
                entryRef.element!!.binding.llContent.children.forEachIndexed { index, view ->
                    if (index != 0) view.visibility = View.GONE
                }

            }
        }

    }
}

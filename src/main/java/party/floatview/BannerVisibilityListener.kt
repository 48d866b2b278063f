/*
 * Global layout listener attached to each icon image. On each layout pass it checks how much of
 * the image is on screen, and it records a single impression the first time the check passes.
 */
package party.floatview

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry

class BannerVisibilityListener(private val image: ImageView, private val entry: PartyFloatViewEntry, private val banner: Banner): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 获取ImageView可见区域
        val imgRect = Rect().apply { image.getGlobalVisibleRect(this) }
        // 判断图片高度是否至少2/3可见
        val isImageVisible = imgRect.height() >= image.height * 2 / 3
        // 获取ScrollView可视区域
        val scrollRect = Rect().apply { entry.binding.scrollView.getGlobalVisibleRect(this) }
        // 检查ImageView是否在ScrollView可视区域内
        if (scrollRect.contains(imgRect) && isImageVisible) {
           // Fires only when the image's visible rect lies inside the scroll view's visible rect
           // and at least two thirds of its height shows; e.g. a 150px image needs 100px visible.
           // Otherwise it waits for a later layout pass.
           PartyFloatViewEntry.Companion.trackImpression(entry, banner)
            // Detaching here limits each icon to one impression from this listener.
            image.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}

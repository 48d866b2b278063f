/*
 * Moves the music float view in from the end edge and up above the floating entry, adjusting its
 * FrameLayout margins.
 */
package party.floatview

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.DensityUtils
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class MusicEntryLayoutAdjuster(private val musicEntryView: View, private val entryRef: Ref.ObjectRef<PartyFloatViewEntry?>): (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        val layoutParams = musicEntryView.layoutParams as FrameLayout.LayoutParams
        // Acts only while the bottom margin is still the 80dp base, so a second run does not stack
        // the offset; e.g. at 80dp = 240px with a 120px entry, the margin becomes 360px and later
        // runs skip.
        if (layoutParams.bottomMargin == DensityUtils.dp2px(80f)) { // 避免重复调整
            layoutParams.marginEnd = DensityUtils.dp2px(15f)
            // The entry's height is read from the shared Ref, which BannerListUpdater filled
            // before the coroutine was launched.
            layoutParams.bottomMargin = DensityUtils.dp2px(80f) + (entryRef.element as LinearLayout).measuredHeight // 位于悬浮入口上方
            musicEntryView.layoutParams = layoutParams
        }
    }
}

/*
 * Reacts to a music update by making sure the floating entry exists while the controller has a
 * current track, and by hiding the entry's music item when it has none. The incoming MusicInfo is
 * not read; only model.currentMusic picks the branch. A newly inflated entry gets no banner list
 * here, unlike in BannerListUpdater.
 */
package party.floatview

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.oblavex.partymusic.MusicInfo
import com.zenretix.app.R
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import com.zenretix.nearby.party.view.PartyChatLayout
import party.music.MusicController

class FloatEntryMusicUpdater(private val layout: PartyChatLayout, private val model: MusicController, private val activity: PartyChatActivity): (MusicInfo) -> Unit {
    override fun invoke(data: MusicInfo) {
        // 1. 处理悬浮入口（音乐）
        val entryView = layout.findViewById<PartyFloatViewEntry>(R.id.float_view_entry)
        val floatLayout = layout.findViewById<FrameLayout>(R.id.party_float_layout)

        if (model.currentMusic != null) {
            // 显示音乐布局
            if (entryView == null) {
                // Added wrap-content (-2) in both directions to the float layout; an existing
                // entry is left as it is.
                val entry = LayoutInflater.from(activity).inflate(R.layout.party_float_view_entry, floatLayout, false) as PartyFloatViewEntry
                val layoutParams = FrameLayout.LayoutParams(-2, -2)
                floatLayout.addView(entry, layoutParams)
            }

        } else {
            // 隐藏音乐布局
            entryView?.binding?.item0?.visibility = View.GONE
        }

    }
}

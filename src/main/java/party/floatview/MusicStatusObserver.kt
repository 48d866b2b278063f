/*
 * Playback status 1 shows the entry's music item and starts its rotation. Any other status, or a
 * null update, cancels the center view's animation and hides the item.
 */
package party.floatview

import android.view.View
import androidx.lifecycle.Observer
import com.oblavex.partymusic.MusicInfo
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry

class MusicStatusObserver(val entry: PartyFloatViewEntry) : Observer<MusicInfo?> {
    override fun onChanged(musicInfo: MusicInfo?) {
        if (musicInfo?.status == 1) {
            entry.binding.item0.visibility = View.VISIBLE
            entry.startRotation()
        } else {
            entry.centerView?.animation?.cancel()
            entry.binding.item0.visibility = View.GONE
        }
    }
}

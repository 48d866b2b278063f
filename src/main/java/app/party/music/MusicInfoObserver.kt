/*
 * Drives the float entry's animation from music info: status 1 starts rotation, and any other
 * status cancels the centre view's running animation.
 */
package app.party.music

import androidx.lifecycle.Observer
import com.oblavex.partymusic.MusicInfo
import com.zenretix.nearby.party.feature.music.MusicFloatEntry

class MusicInfoObserver(
    private val entry: MusicFloatEntry
) : Observer<MusicInfo> {

    override fun onChanged(info: MusicInfo) {
        if (info?.status == 1) {
            entry.startRotation()
        } else {
            entry.centerView?.animation?.cancel()
        }
    }
}

/*
 * Plays the track bound to a list row through the music list adapter when the row is tapped.
 */
package party.music

import android.view.View
import com.oblavex.partymusic.MusicInfo

class ItemClickListener(
    val adapter: PartyMusicFragment.MusicListAdapter,
    val music: MusicInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.playTrack(music)
    }
}

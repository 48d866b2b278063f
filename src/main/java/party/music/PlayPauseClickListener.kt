/*
 * Pauses, resumes or starts one track through the fragment's view model and updates the play
 * button.
 */
package party.music

import android.view.View
import com.oblavex.partymusic.MusicInfo
import com.zenretix.app.R

class PlayPauseClickListener(
    val music: MusicInfo?,
    val fragment: PartyMusicFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val i = PartyMusicFragment.DEFAULT_INDEX
        val f = fragment
        val track = music
        // Status 1 pauses and stops the bar, status 2 resumes and restarts it, and a null track or
        // any other status goes to play(track). The icon then rereads this track's status and
        // shows pause only for 1.
        if (track != null && track.status == 1) {
            fragment.viewModel?.pause()
            fragment.cancelProgressAnimation()
        } else if (track != null && track.status == 2) {
            fragment.viewModel?.resume()
            fragment.startProgressAnimation()
        } else {
            fragment.viewModel?.play(track)
        }
        fragment.binding.playIcon.setImageResource(
            if (track != null && track.status == 1) R.drawable.party_music_pause
            else R.drawable.party_music_play
        )
    }
}

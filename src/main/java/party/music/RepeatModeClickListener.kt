/*
 * Flips the controller's repeat mode between 0 and 1, shows the host a message naming the new mode
 * and updates the mode icon.
 */
package party.music

import android.view.View
import com.zenretix.app.R
import notification2.HostRegistry

class RepeatModeClickListener(
    val controller: MusicController,
    val fragment: PartyMusicFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val i = PartyMusicFragment.DEFAULT_INDEX
        val c = controller
        val fromRepeatMode = controller.repeatMode
        // 0 becomes 1 with the repeat-list message, and 1 becomes 0 with the repeat-song message.
        // Any other mode stays unchanged with no message. The icon is single for 0 and mode
        // otherwise.
        if (fromRepeatMode != 0) {
            if (fromRepeatMode == 1) {
                c.repeatMode = 0
                HostRegistry.host?.showMessage(fragment.getString(R.string.party_music_repeat_song))
            }
        } else {
            c.repeatMode = 1
            HostRegistry.host?.showMessage(fragment.getString(R.string.party_music_repeat_list))
        }
        fragment.binding.musicMode.setImageResource(
            if (c.repeatMode == 0) R.drawable.party_music_play_single
            else R.drawable.party_music_mode
        )
    }
}

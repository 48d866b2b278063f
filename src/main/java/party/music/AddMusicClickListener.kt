/*
 * Handles a tap on a song row's add button. If a controller exists and the song is not already
 * queued, it puts the song at the front of the controller's playlist and sends an add event. It
 * then starts SaveMusicListJob on the IO dispatcher, shows a message, switches the row icon to the
 * added one and plays the song if nothing is current.
 */
package party.music

import android.view.View
import android.widget.ImageView
import analyse.EventBuilder
import com.oblavex.partymusic.MusicInfo
import com.zenretix.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notification2.HostRegistry

class AddMusicClickListener(
    private val playlist: MusicController?,
    private val music: MusicInfo,
    private val fragment: PlayLocalListFragment,
    private val holder: ItemViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val p = playlist ?: return
        if (p.playlist.contains(music)) return
        // The playlist holds at most 100 songs; at 100 or more the tap only shows the full message
        // and adds nothing.
        if (p.playlist.size >= 100) {
            HostRegistry.host?.showMessage(fragment.getString(R.string.party_music_full))
            return
        }
        if (!p.playlist.contains(music)) {
            val params = HashMap<String, Any>()
            params["party_id"] = HostRegistry.host?.getLabel().orEmpty()
            params["song_id"] = music.id
            params["song_info"] = music

            // Index 0 puts the newest song first, ahead of songs added earlier.
            p.playlist.add(0, music)
            EventBuilder("voice_room").apply {
                putProperty("action", "add_music")
                putProperty("name", music.title)
                putProperty("room_id", HostRegistry.host?.getLabel())
            }.send()
            GlobalScope.launch(Dispatchers.IO, block = SaveMusicListJob(p))
            HostRegistry.host?.showMessage(fragment.getString(R.string.party_music_add))
            (holder.getView(R.id.add) as ImageView).setImageResource(R.drawable.party_music_add_compat)
            // Start playback right away when nothing is playing yet
            if (p.currentMusic == null) p.play(music)
        }
    }
}

package party.music

import android.view.View
import com.oblavex.partymusic.MusicInfo

/** The float window's play button: pauses a playing track, resumes a paused one, else plays it. */
class FloatPlayPauseClickListener(val window: PlayFloatWindow, val track: MusicInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        val controller = window.controller ?: return
        when (track.status) {
            1 -> controller.pause()
            2 -> controller.resume()
            else -> controller.play(track)
        }
    }
}

package party.music

import android.view.View

/** Plays the track before the current one, the last of the list before the first. */
class PlayLastClickListener(val window: PlayFloatWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        val controller = window.controller ?: return
        val list = controller.playlist
        if (list.isEmpty()) return
        val index = list.indexOf(controller.currentMusic ?: controller.pendingMusic)
        controller.play(list[if (index > 0) index - 1 else list.size - 1])
    }
}

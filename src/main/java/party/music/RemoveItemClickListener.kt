/*
 * Removes a track from the view model and from the adapter's list. It then reports whether the
 * list is now empty, redraws every row and refreshes the player UI.
 */
package party.music

import android.view.View
import com.oblavex.partymusic.MusicInfo

class RemoveItemClickListener(
    val music: MusicInfo,
    val fragment: PartyMusicFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = fragment
        val track = music
        val controller = f.viewModel
        controller?.removeMusic(track)
        val adapter = f.adapter
        if (adapter != null) {
            val oldItems = adapter.items
            oldItems.remove(track)
            adapter.emptyListener.invoke(oldItems.isEmpty())
            adapter.notifyDataSetChanged()
        }
        f.updatePlayerUi()
    }
}

package party.music

import android.view.View
import com.zenretix.nearby.party.dialogs.RedPacketRainView

/**
 * mode picks the target type. 0 casts the target to PartyMusicFragment and toggles its volume
 * panel. Any other value casts it to RedPacketRainView and marks it clicked. A target of the wrong
 * type throws ClassCastException.
 */
class IndexedClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = target as PartyMusicFragment
                val i = PartyMusicFragment.DEFAULT_INDEX
                fragment.binding.playVolLayout.visibility =
                    if (fragment.binding.playVolLayout.visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE
            }
            else -> {
                val rainView = target as RedPacketRainView
                val i = RedPacketRainView.DEFAULT_VALUE
                rainView.firstClicked = true
            }
        }
    }
}

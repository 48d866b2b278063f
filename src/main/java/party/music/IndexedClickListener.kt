package party.music

import android.view.View
import com.zenretix.nearby.party.dialogs.RedPacketRainView

/**
 * mode picks the target type. 0 casts the target to PartyMusicFragment and toggles its volume
 * panel. Any other value casts it to RedPacketRainView and marks it clicked. A target of the wrong
 * type throws ClassCastException.
 * Mode 2 is the OK button of a CommonDialog: the callback confirms, then the dialog closes.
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
            2 -> {
                val dialog = target as app.dialog.CommonDialog
                dialog.callback?.onConfirm()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val rainView = target as RedPacketRainView
                rainView.firstClicked = true
            }
        }
    }
}

package app.callback

import android.view.View
import app.gift.ui.SendRingConfirmDialog
import com.inmobi.media.z6_2

class DismissClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 forwards to z6_2.a. Otherwise the confirm callback runs, if set, before the
        // dialog closes.
        when (type) {
            0 -> z6_2.a(target as z6_2, view)
            else -> {
                val dialog = target as SendRingConfirmDialog
                dialog.onConfirm?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}

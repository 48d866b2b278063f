package app.callback

import android.view.View
import app.gift.ui.SendRingConfirmDialog

class DismissClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The confirm callback runs, if set, before the dialog closes.
        val dialog = target as SendRingConfirmDialog
        dialog.onConfirm?.invoke()
        dialog.dismissAllowingStateLoss()
    }
}

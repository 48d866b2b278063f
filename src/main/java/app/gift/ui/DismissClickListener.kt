/*
 * Closes the given SendRingConfirmDialog on any click, allowing state loss.
 */
package app.gift.ui

import android.view.View

class DismissClickListener(private val dialog: SendRingConfirmDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
    }
}

/*
 * Notifies the dialog callback's onCancel, then dismisses allowing state loss.
 */
package app.dialog

import android.view.View

class DialogCancelClickListener(
    private val dialog: CommonDialog,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.callback?.onCancel()
        dialog.dismissAllowingStateLoss()
    }
}

/*
 * Resets the host activity's status bar to the transparent colour resource, then dismisses the
 * given BlockMinorAccountDialog, and can be passed wherever a no-argument callback is expected.
 */
package app.login2

import com.zenretix.app.R

class DismissDialogAction(private val dialog: BlockMinorAccountDialog) : () -> Unit {

    override fun invoke() {
        val activity = dialog.activity
        if (activity != null) {
            val window = activity.window
            window?.statusBarColor = activity.getColor(R.color.transparent)
        }
        dialog.dismiss()
    }
}

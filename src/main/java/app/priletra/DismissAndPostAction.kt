/*
 * Closes a FilterGuideDialog, then posts GuideDismissedEvent on the default EventBus.
 */
package app.priletra

import org.greenrobot.eventbus.EventBus

class DismissAndPostAction(private val dialog: FilterGuideDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        EventBus.getDefault().post(GuideDismissedEvent())
    }
}

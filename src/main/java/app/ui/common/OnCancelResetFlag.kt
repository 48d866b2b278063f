package app.ui.common

import android.content.DialogInterface
import com.zenretix.nearby.compat.BaseActivity

/**
 * Clears the activity's loadingShowing flag on cancel, whatever dialog sends the event.
 */
class OnCancelResetFlag(val activity: BaseActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.loadingShowing = false
    }
}

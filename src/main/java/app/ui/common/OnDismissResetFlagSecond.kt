package app.ui.common

import android.content.DialogInterface
import com.zenretix.nearby.compat.BaseActivity

/**
 * Clears the activity's loadingShowing flag on dismiss, ignoring which dialog sent it.
 */
class OnDismissResetFlagSecond(val activity: BaseActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.loadingShowing = false
    }
}

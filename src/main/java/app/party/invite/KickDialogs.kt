package app.party.invite

import android.content.Context
import app.dialog.CommonDialog
import com.zenretix.app.R

/**
 * The notice a user gets when taken off the mic or out of the room by someone else.
 */
object KickDialogs {
    fun showKickDialog(context: Context?, name: String?) {
        context ?: return
        CommonDialog.CommonDialogHelper.showWithCancel(
            context, "", "You were removed by ${name ?: ""}", null, context.getString(R.string.confirm), false, null
        )
    }
}

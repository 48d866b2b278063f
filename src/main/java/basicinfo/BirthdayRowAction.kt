/*
 * Handles a tap on the birthday row by logging a click event and then showing a confirm dialog
 * whose confirm action opens the birthday editor.
 */
package basicinfo

import android.content.Context
import app.files.DialogUtils
import analyse.EventBuilder
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import ui.changeconfirm.ConfirmDialogFragment

class BirthdayRowAction( val context: Context,  val userInfoState: State<UserInfo>) : () -> Unit
{
    override fun invoke() {
                EventBuilder("click").setPageName("basic_Information")
                    .putString("type","birthday").track()

                val editController = run {
                    ConfirmDialogFragment().apply {
                        val canChangeBirthday = userInfoState.value.base_info_can_update?.birthday
                        // Editing is allowed only when the flag is exactly true; a missing
                        // base_info_can_update or a null birthday flag gives false.
                        this.canChange = canChangeBirthday == true
                        this.fieldLabel = "birthday"
                        this.onConfirm = EditBirthdayAction(this, this@BirthdayRowAction.context)
                    }
                }
                DialogUtils.showDialogSafely(context,editController)
    }

}

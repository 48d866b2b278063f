/*
 * Handles a tap on the name row by logging a click event, then showing a confirm dialog whose
 * confirm action opens the name editor.
 */
package basicinfo

import android.content.Context
import app.files.DialogUtils
import analyse.EventBuilder
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import ui.changeconfirm.ConfirmDialogFragment

class NameRowAction( val context: Context,  val userInfoState: State<UserInfo>) : () -> Unit
{
    override fun invoke() {
                    EventBuilder("click").setPageName("basic_Information")
                    .putString("type","name").track()

                val editController = run {
                    ConfirmDialogFragment().apply {
                        val canChangeName = userInfoState.value.base_info_can_update?.nick_name
                        // The nick_name flag must be exactly true to allow editing; if it or
                        // base_info_can_update is null, canChange becomes false.
                        this.canChange = canChangeName == true
                        this.fieldLabel = "name"
                        this.onConfirm = EditNameAction(this, this@NameRowAction.context);
                    }
                }
                DialogUtils.showDialogSafely(context,editController)
    }

}

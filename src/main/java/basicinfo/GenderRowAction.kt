/*
 * Handles a tap on the gender row by logging a click event, then showing a confirm dialog whose
 * confirm action opens the gender editor.
 */
package basicinfo

import android.content.Context
import app.files.DialogUtils
import analyse.EventBuilder
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import ui.changeconfirm.ConfirmDialogFragment

class GenderRowAction(val context: Context,  val userInfoState: State<UserInfo>) : () -> Unit
{
    override fun invoke() {
                EventBuilder("click").setPageName("basic_Information")
                    .putString("type","gender").track()

                val editController = run {
                    ConfirmDialogFragment().apply {
                        val canChangeGender = userInfoState.value.base_info_can_update?.gender
                        // The dialog permits changes only when the gender flag is exactly true; a
                        // null base_info_can_update or a null gender flag yields false.
                        this.canChange = canChangeGender == true
                        this.fieldLabel = "gender"
                        this.onConfirm = EditGenderAction(this, this@GenderRowAction.context)
                    }
                }

                DialogUtils.showDialogSafely(context,editController)
    }

}

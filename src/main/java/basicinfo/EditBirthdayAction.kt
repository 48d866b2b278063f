/*
 * This is the confirm handler for the birthday dialog. It dismisses the dialog, allowing state
 * loss, then starts EditBasicInfoActivity with extra type set to birthday.
 */
package basicinfo

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.app.setting.basicinfo.EditBasicInfoActivity
import ui.changeconfirm.ConfirmDialogFragment

class EditBirthdayAction(val bottomSheet: ConfirmDialogFragment, val context: Context) : () -> Unit
{
    override fun invoke() {
        bottomSheet.dismissAllowingStateLoss()
        val intent = Intent(context, EditBasicInfoActivity::class.java)
        intent.putExtra("type", "birthday")
        context.startActivity(intent)
    }

}

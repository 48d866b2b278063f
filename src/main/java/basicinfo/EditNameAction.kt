/*
 * Runs when the name dialog is confirmed. It dismisses that dialog even if state was already
 * saved, then launches EditBasicInfoActivity with type set to name to edit the nickname.
 */
package basicinfo

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.app.setting.basicinfo.EditBasicInfoActivity
import ui.changeconfirm.ConfirmDialogFragment

class EditNameAction( val bottomSheet: ConfirmDialogFragment, val context: Context) : () -> Unit
{
    override fun invoke() {
                    bottomSheet.dismissAllowingStateLoss()
                    val intent = Intent(context, EditBasicInfoActivity::class.java)
                    intent.putExtra("type", "name")
                    context.startActivity(intent)
    }

}

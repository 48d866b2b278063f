/*
 * When the gender dialog is confirmed, it closes that dialog with dismissAllowingStateLoss and
 * then launches EditBasicInfoActivity with the type extra set to gender.
 */
package basicinfo

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.app.setting.basicinfo.EditBasicInfoActivity
import ui.changeconfirm.ConfirmDialogFragment

class EditGenderAction( val bottomSheet: ConfirmDialogFragment, val context: Context) : () -> Unit
{
    override fun invoke() {
        bottomSheet.dismissAllowingStateLoss()
        val intent = Intent(context, EditBasicInfoActivity::class.java)
        intent.putExtra("type", "gender")
        context.startActivity(intent)
    }

}

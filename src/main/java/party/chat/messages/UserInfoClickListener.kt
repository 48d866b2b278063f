/*
 * Opens the member info dialog for the bound user's user_id.
 */
package party.chat.messages

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.MemberInfoDialog

class UserInfoClickListener(val holder: BaseViewHolder, val user: UserInfo?) :  View.OnClickListener {
	override fun onClick(v: View) {
        // A null user or user_id reaches the dialog as the text "null", because toString() runs on
        // the nullable value.
        MemberInfoDialog.show(holder.itemView.context, user?.user_id.toString())
	}
}

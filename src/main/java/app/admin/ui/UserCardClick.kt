package app.admin.ui

import android.content.Context
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.MemberInfoDialog

/**
 * Avatar tap in a room's user list: opens that user's card in the room.
 */
class UserCardClick(private val context: Context, private val info: UserInfo) : () -> Unit {
    override fun invoke() {
        MemberInfoDialog.show(context, info.virtual_id)
    }
}

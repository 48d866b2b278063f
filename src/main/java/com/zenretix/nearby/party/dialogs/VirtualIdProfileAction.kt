/*
 * A click callback that opens the member profile dialog by the user's virtual_id, which the dialog
 * compares against the signed-in user's id.
 */
package com.zenretix.nearby.party.dialogs

import android.content.Context
import com.zenretix.nearby.app.login.entity.UserInfo

internal class VirtualIdProfileAction(
    private val context: Context,
    private val userInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        MemberInfoDialog.Launcher.show(context, userInfo.virtual_id)
    }
}

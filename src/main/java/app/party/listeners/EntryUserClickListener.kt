/*
 * Click listener that opens the member info dialog, using the entry view's context and the user's
 * virtual_id as text.
 */
package app.party.listeners

import android.content.Context
import android.view.View
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.board.PartyEntryFloatingView
import com.zenretix.nearby.party.dialogs.MemberInfoDialog

/**
 * 进入浮屏用户点击监听器：弹出用户资料弹窗
 */
class EntryUserClickListener(
    private val entryView: PartyEntryFloatingView,
    private val userInfo: UserInfo?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With a null userInfo the safe call gives null, and toString() then passes the text
        // "null" as the id.
        val context: Context = entryView.context
        MemberInfoDialog.show(
            context,
            userInfo?.virtual_id.toString()
        )
    }
}

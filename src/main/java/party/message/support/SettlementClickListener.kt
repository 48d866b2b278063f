/*
 * Opens the member info dialog for the settlement user it was built with, using the clicked view's
 * context, and does nothing when user_info or user_id is null.
 */
package party.message.support

import android.view.View
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import com.zenretix.nearby.party.entity.SettlementUserInfo

/**
 * 结算用户点击监听器类
 * 负责处理用户在结算界面进行的点击事件，并展示对应用户的信息对话框
 */
class SettlementClickListener internal constructor(private val item: SettlementUserInfo) : View.OnClickListener {

    /**
     * 处理视图点击事件的回调方法
     * @param v 被点击的视图
     */
    override fun onClick(v: View) {
        // 使用被点击视图的 Context 展示用户信息对话框
        val userId = item.user_info?.user_id ?: return
        MemberInfoDialog.Launcher.show(
            v.context,
            userId.toString()
        )
    }
}

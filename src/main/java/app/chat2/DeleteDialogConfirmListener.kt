/*
 * Click handler that saves the dialog's show-again choice and then closes the dialog. A selected
 * textThree stores false under show_delete_conversation_dialog and an unselected one stores true,
 * so the flag matches the toggle at click time.
 */
package app.chat2

import android.view.View
import app.files.KvStore

/**
 * 删除对话框取消按钮点击监听器：保存"是否再次显示"设置并关闭对话框
 */
class DeleteDialogConfirmListener(private val dialog: DeleteConversationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 获取当前选中状态（通过TextView的selected状态判断）
        val selected = dialog.binding.textThree.isSelected
        
        // 更新删除对话框显示设置
        if (selected) {
            // 选中状态：不再显示删除对话框
            KvStore.putBoolean("show_delete_conversation_dialog", false)
        } else {
            // 未选中状态：继续显示删除对话框
            KvStore.putBoolean("show_delete_conversation_dialog", true)
        }
        
        // 关闭对话框
        this.dialog.dismissAllowingStateLoss()
    }
}

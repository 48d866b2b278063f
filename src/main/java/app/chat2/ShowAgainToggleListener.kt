/*
 * Flips textThree's selected state on each click. DeleteDialogConfirmListener reads that state to
 * decide which value to store.
 */
package app.chat2

import android.view.View

/**
 * 删除对话框"下次不再显示"按钮点击监听器
 */
class ShowAgainToggleListener(private val dialog: DeleteConversationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 切换选中状态
        dialog.binding.textThree.isSelected = !dialog.binding.textThree.isSelected
    }
}

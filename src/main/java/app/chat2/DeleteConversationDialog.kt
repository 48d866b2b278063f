/*
 * Confirmation dialog for deleting a conversation, drawn from a view binding on a transparent
 * window background. onViewCreated wires three views: textOne goes to DeleteDialogConfirmListener,
 * which saves the show-again preference and dismisses; textThree goes to ShowAgainToggleListener,
 * which flips its selected state; textTwo goes to DialogClickListener. Both listeners read
 * textThree through the binding, so onCreateView must run first.
 */
package app.chat2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenretix.app.R
import app.binding.DialogDeleteConversationConfirmBinding
import app.callback.DialogClickListener
import app.ui.common.BaseDialogFragment

/**
 * 删除对话框
 */
class DeleteConversationDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it before the view exists throws, because it is lateinit.
     */
    lateinit var binding: DialogDeleteConversationConfirmBinding

    var listener: DeleteDialogCallback? = null

    /**
     * 删除对话框回调接口
     */
    interface DeleteDialogCallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // 设置窗口背景透明及窗口动画
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.attributes.windowAnimations = R.style.RoundedCornerDialogTheme
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDeleteConversationConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textOne.setOnClickListener(DeleteDialogConfirmListener(this))
        binding.textThree.setOnClickListener(ShowAgainToggleListener(this))
        binding.textTwo.setOnClickListener(DialogClickListener(this, 1))
    }
}

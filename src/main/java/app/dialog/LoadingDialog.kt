/*
 * Shows a spinner inside a dialog fragment whose cancel behaviour and look come from its
 * arguments. onCreateView inflates a binding that holds a Compose view. onViewCreated then reads
 * the "cancel" and "transparent" flags, both defaulting to true, applies them to the dialog and
 * its window, and places a circular progress indicator in that Compose view. The launcher object
 * builds an instance and shows it on the activity found from a context. Cancellations reach
 * cancelListener after the base class has handled them.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material.CircularProgressIndicator
import app.binding.ComposeContainerBinding
import app.files.CommonUtil
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R

open class LoadingDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that call; onViewCreated relies on
     * this order.
     */
    private lateinit var binding: ComposeContainerBinding
    var cancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Because this is final, subclasses cannot change the rule that the listener runs after the
     * base class's cancel handling.
     */
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ComposeContainerBinding.inflate(inflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        // With no arguments the dialog keeps its default cancelability and is still treated as
        // transparent.
        var transparent = true
        if (arg != null) {
            val cancelable = arg.getBoolean("cancel", true)
            transparent = arg.getBoolean("transparent", true)
            dialog?.setCanceledOnTouchOutside(cancelable)
            dialog?.setCancelable(cancelable)
        }
        // Dim and background are only changed for a transparent dialog; the content is always set
        if (transparent) {
            dialog?.window?.setDimAmount(0F)
            context?.let { dialog?.window?.setBackgroundDrawable(AppCompatResources.getDrawable(it, R.drawable.loading_bg))
            }
        }
        binding.composeView.setContent {
            CircularProgressIndicator()
        }
    }

    /**
     * Any exception thrown while dismissing is swallowed, so a failed dismissal never reaches the
     * caller.
     */
    final override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    object LoadingDialogLauncher {
        @JvmStatic
        fun show(context: Context): LoadingDialog {
            val loadingDialog = LoadingDialog().apply {
                cancelListener = null
            }
            // The dialog is shown only when the context resolves to an AppCompatActivity that is
            // not finishing. In every case, including when show throws, the instance is returned,
            // whether it was shown or not.
            val fragmentActivity = CommonUtil.findActivity(context) as? AppCompatActivity
            if (fragmentActivity != null && !fragmentActivity.isFinishing) {
                try {
                    // A fresh fragment has no tag yet, so this passes null.
                    loadingDialog.show(fragmentActivity.supportFragmentManager, loadingDialog.tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return loadingDialog
        }
    }
}

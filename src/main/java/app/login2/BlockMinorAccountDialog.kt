/*
 * Shows a full-screen dialog that hosts the blocked-account Compose screen. onCreateView reads a
 * BlockAccountInfo from the fragment arguments, styles the dialog window as transparent,
 * half-dimmed, screen-sized and centered, and returns a ComposeView. On every dismissal, onDismiss
 * logs the event and then runs onDismissCallback, which callers assign.
 */
package app.login2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.files.AppLog
import app.ui.common.BaseDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import android.content.DialogInterface

/**
 * 封禁未成年人弹框。
 *
 * 通过 Fragment arguments `blockAccountInfo`（[BlockAccountInfo]）注入数据，
 * 关闭时调用 [onDismissCallback]。根容器透明 + 背景暗化，
 * 居中加载 [BlockAccountScreen]。
 */
class BlockMinorAccountDialog : BaseDialogFragment() {

    /**
     * The default is a no-op, so onDismiss can call it even when no caller set it.
     */
    var onDismissCallback: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The as? cast yields null when the argument is missing or of another type, and the screen
        // then receives null.
        val blockAccountInfo =
            arguments?.getSerializable("blockAccountInfo") as? BlockAccountInfo
        // The window styling runs only when the dialog exists, and it also recolors the host
        // activity's status bar.
        dialog?.let { dialog ->
            activity?.let { activity ->
                activity.window?.statusBarColor = activity.getColor(R.color.bg_b3_black)
            }
            // This runs in onCreateView, before the view becomes the dialog's content, as
            // requestWindowFeature requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            dialog.window?.setDimAmount(0.5f)
            val lp = this@BlockMinorAccountDialog.dialog?.window?.attributes
            // Sizing the window to the full screen lets the Compose content center itself over the
            // whole display.
            lp?.width = ScreenUtils.getScreenWidth()
            lp?.height = ScreenUtils.getScreenHeight()
            lp?.gravity = Gravity.CENTER
            dialog.window?.attributes = lp
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                BlockAccountScreen(
                    info = blockAccountInfo,
                    onDismissCallback = DismissDialogAction(this@BlockMinorAccountDialog)
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLog.logMessage("BlockMinorAccountDialog", "onDismiss")
        // The callback runs after super.onDismiss, once per dismissal.
        onDismissCallback()
    }
}

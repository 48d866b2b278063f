package ui.changeconfirm

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class ConfirmDialogFragment : BaseDialogFragment() {
    /**
     * These fields are plain properties set by the caller before showing. They are not kept in
     * arguments, so a recreated fragment closes itself (see onCreate).
     */
    var canChange: Boolean = false
    var fieldLabel: String = ""
    var onConfirm: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance has lost the caller's values and callback, so it is closed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Logs an impression on every view creation, tagged by which variant is shown.
        EventBuilder("impr")
            .setPageName("basic_Information")
            .setPageElement(if (canChange) "change_confirm" else "already_changed ")
            .putString("type",fieldLabel).track()
        val compose = ComposeView(requireContext()).apply {
            // Releases the composition when the view leaves the window, following the dialog's
            // lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        }
        compose.setContent {
            confirmContent(
                canChange = canChange,
                fieldLabel = fieldLabel,
                onConfirm = onConfirm,
                onCancel = ::dismissAllowingStateLoss
            )
        }
        return compose
    }
}

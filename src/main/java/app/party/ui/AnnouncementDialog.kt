/*
 * Shows a dialog whose Compose content renders the announcement text taken from the fragment
 * arguments, and passes the fragment itself to the view so the OK button can dismiss it.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class AnnouncementDialog : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 从参数中获取公告内容
        val announcement = arguments?.getString("announcement", "") ?: ""

        return ComposeView(requireContext()).apply {
            // The composition is disposed once the view leaves the window, so it does not outlive
            // the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                showAnnouncement(announcement = announcement, dialog = this@AnnouncementDialog)
            }
        }
    }
}

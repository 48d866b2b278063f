/*
 * Shows a non-cancelable dialog for an expired VIP. It logs an impression and hands itself to
 * `showVipExpiredDialog`.
 */
package app.vip.ui

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class ExpiredVipDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        // This is logged each time the view is created, so a recreated dialog logs again.
        EventBuilder("impr").apply {
            setPageName("pop_up_vip_expired")
            track()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The fragment is passed in so the composable can act on this dialog.
                showVipExpiredDialog(this@ExpiredVipDialog)
            }
        }
    }
}

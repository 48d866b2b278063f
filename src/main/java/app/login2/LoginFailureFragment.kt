/*
 * Shows a bottom sheet that first logs a page-view event tagged with the "type" and "reason"
 * arguments. It then hosts a Compose questionnaire that receives the same values and a callback
 * that closes the sheet.
 */
package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import app.dialog.SafeBottomSheetFragment

class LoginFailureFragment : SafeBottomSheetFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments or keys become empty strings, so the event and the questionnaire
        // always get non-null values.
        val type = arguments?.getString("type") ?: ""
        val reason = arguments?.getString("reason") ?: ""
        EventBuilder("pv").apply {
            setPageName("login_failure_questionnaire")
            putString("type", type)
            putString("failed_reason", reason)
            track()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The dismiss lambda is remembered per fragment, so recompositions reuse one
                // instance; dismissAllowingStateLoss also works after state is saved.
                LoginFailureQuestionnaire(
                    type = type,
                    failedReason = reason,
                    remember(this@LoginFailureFragment) { { this@LoginFailureFragment.dismissAllowingStateLoss() } }
                )
            }
        }
    }
}

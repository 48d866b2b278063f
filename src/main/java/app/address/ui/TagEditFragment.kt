/*
 * Shows the interests editor in a bottom sheet built on a ComposeView, with the session user's
 * tags as the starting selection. The fragment and its screen share one ProfileViewModel, so the
 * update the screen sends comes back here on userInfo or error. Either result hides the loading
 * state, and a userInfo result also shows a toast and closes the sheet.
 */
package app.address.ui

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.camera.showToast
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * The interests editor of the profile tab: the user's tags preselected; it closes once the profile update comes back.
 */
class TagEditFragment : Hilt_TagEditFragment() {
    /**
     * Scoped to the activity, so other fragments of that activity share this model and its flows.
     */
    private val viewModel by activityViewModels<ProfileViewModel>()

    override fun isPlainDialog(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBuilder("impr").apply {
            setPageName("profile")
            setPageElement("tag_edit")
            putString("type", "interests")
        }.track()
        FlowObserver.observe(this, viewModel.userInfo) {
            // A value that arrives while the sheet is not resumed is dropped, so it neither closes
            // the sheet nor hides loading.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                "Saved".showToast()
                // This closes the sheet even if the fragment state is already saved, which a plain
                // dismiss() would not allow.
                dismissAllowingStateLoss()
            }
        }
        FlowObserver.observe(this, viewModel.error) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
            }
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                InterestsScreen(viewModel, UserSession.userInfo.tags_json.map { NewUserTag(it.tag_file_id, it.text) })
            }
        }
    }
}

/*
 * Shows the avatar-change Compose screen in a non-cancelable dialog and reacts to
 * ProfileViewModel. A userInfo emission marks a saved upload: the session copy gets
 * avatar_reject_reason reset to 0, loading is hidden, a toast is shown, the dialog closes and
 * UploadAvatarSuccessEvent is posted to the default EventBus. Errors are handled only while the
 * fragment is resumed.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.camera.showToast
import app.login2.UserSession
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import org.greenrobot.eventbus.EventBus

class AvatarDialogFragment : InjectableListFragment() {
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        FlowObserver.observe(this, viewModel.userInfo) {
            UserSession.updateUserInfo(
                it.copy(
                    avatar_reject_reason = 0
                )
            )
            hideLoading()
            showToast("Upload Successfully")
            // Allowing state loss lets the close go through even if the result arrives after the
            // fragment's state was saved.
            dismissAllowingStateLoss()
            EventBus.getDefault().post(UploadAvatarSuccessEvent())
        }
        FlowObserver.observe(this, viewModel.error) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                // Only code -1051 shows its message; other errors just clear loading.
                if (it.code == -1051) {
                    it.message?.let { showToast(it) }
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AvatarScreen(viewModel, DismissAction(this@AvatarDialogFragment))
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

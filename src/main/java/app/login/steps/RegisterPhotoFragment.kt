/*
 * Registration photo step hosted as a Compose view. On view creation it calls
 * ImageUploader.getOssClient, logs a page view, and starts observing the activity-shared
 * LoginViewModel's error flow. Error code -1051 opens a FaceDetectDialog whose reload action runs
 * DismissCallback, which invokes the same profileSelection holder that is passed into
 * stepPhotoView. In this way the dialog and the composable share one callback slot.
 */
package app.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import analyse.EventBuilder
import app.camera.FlowObserver
import app.camera.dismissLoading
import app.files.DialogUtils
import app.files.ImageUploader
import app.login2.FaceDetectDialog
import app.login2.UserSession
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class RegisterPhotoFragment : Hilt_RegisterPhotoFragment() {

    /**
     * activityViewModels returns the instance owned by the host activity, so errors come from the
     * shared login flow.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    val profileSelection = CallbackHolder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        ImageUploader.getOssClient(NimiApp.appInstance)
        EventBuilder("pv").apply { setPageName("register_photo") }.track()
        FlowObserver.observe(this, loginViewModel.error) {
            // Errors that arrive while the fragment is not RESUMED get no handling here.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                dismissLoading(requireContext())
                // Every error dismisses the loading indicator; only -1051 also shows the face
                // dialog.
                if (it.code == -1051) {
                    DialogUtils.showDialogSafely(
                        requireContext(),
                        FaceDetectDialog().also { dialog ->
                            dialog.onReload = DismissCallback(this)
                        }
                    )
                }
            }
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from its window.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // A null profile_images list becomes empty; the value is read from UserSession
                // when the content composes.
                val profileImages = UserSession.userInfo.profile_images ?: emptyList()
                stepPhotoView(
                    profileImages,
                    loginViewModel,
                    profileSelection
                )
            }
        }
    }
}

/*
 * Hosts the profile screen as a Compose view and connects it to view-model errors, bus events and
 * page-view tracking. onCreateView registers the fragment on the default EventBus and
 * onDestroyView unregisters it, so the subscriber methods run only while a view exists. A callback
 * holder shared with the screen lets a face-detect dialog rerun a stored action. Resume and pause
 * bracket a timing window that is reported as the page's stay duration.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import analyse.EventBuilder
import app.camera.hideLoading
import app.camera.observe
import app.files.DialogUtils
import app.files.ImageUploader
import app.home.ClickProfileTabEvent
import app.hilt.fragment.PhotoVerificationFragment
import app.login.steps.CallbackHolder
import app.login2.FaceDetectDialog
import app.login2.UserSession
import app.address.ui.AvatarDialogFragment
import app.address.ui.UploadAvatarSuccessEvent
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel.GallaVelEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProfileFragment : HiltFragmentBase() {
    /**
     * Set in onResume and read in onPause to compute how long the page stayed visible.
     */
    private var lastResumeTime: Long = 0
    private val viewModel by activityViewModels<ProfileViewModel>()

    /**
     * Passed to ProfileScreen. The face-detect dialog's reload invokes whatever callback this
     * holds at that moment, or nothing if it is null.
     */
    private val callbackHolder = CallbackHolder()


    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        bundle: Bundle?
    ): View {
        ImageUploader.getOssClient(NimiApp.ContextHolder.getContext())
        EventBus.getDefault().register(this)

        // Errors are handled only while the fragment is resumed, so ones that arrive in the
        // background are dropped. Code -1051 is the only code that opens the face-detect dialog.
        observe(viewLifecycleOwner, viewModel.error) { e ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                context?.hideLoading()
                when (e.code) {
                    -1051 -> {
                        DialogUtils.showDialogSafely(requireContext(), FaceDetectDialog().apply {
                            onReload = {
                                callbackHolder.callback?.invoke()
                            }
                        })
                    }
                }
            }
        }

        val composer = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                ProfileScreen(viewModel, callbackHolder)
            }
        }

        return composer
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    @Subscribe
    fun onUploadAvatarSuccessEvent(event: UploadAvatarSuccessEvent) {
        viewModel.refreshUser()
    }

    @Subscribe
    fun submitGallaVelEvent(event: GallaVelEvent) {
        if (event.from == "profile") {
            DialogUtils.showDialogSafely(context, PhotoVerificationFragment())
        }

        // Runs for every event, whatever its source, and pushes the session's user info into the
        // view model.
        viewModel.userInfo.value = UserSession.userInfo
    }

    @Subscribe
    fun onClickProfileTabEvent(event: ClickProfileTabEvent) {
        if (UserSession.userInfo.avatar_review_status == 2) {
            DialogUtils.showDialogSafely(context, AvatarDialogFragment())
        }
    }

    override fun onPause() {
        super.onPause()
        // For example, a resume at 10000 ms and a pause at 13500 ms reports 3500 as
        // participate_interval.
        val duration = System.currentTimeMillis() - lastResumeTime
        EventBuilder("epv").setPageName("profile")
            .apply { putLong(duration, "participate_interval") }
            .track()
    }

    override fun onResume() {
        super.onResume()
        EventBuilder("pv")
            .apply { setPageName("profile") }
            .track()
        lastResumeTime = System.currentTimeMillis()
    }
}

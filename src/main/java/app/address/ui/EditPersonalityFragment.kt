/*
 * Hosts the personality tag editor as a Compose view inside a non-plain dialog fragment that
 * shares the activity-scoped ProfileViewModel. On creation it logs an impression event and
 * subscribes to the view model's userInfo and error flows. It then sets PersonalityScreen with the
 * session's current tags. Each userInfo emission while resumed hides loading, toasts and closes
 * the dialog.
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
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import app.login2.UserSession

class EditPersonalityFragment : Hilt_EditPersonalityFragment() {

  private val viewModel by activityViewModels<ProfileViewModel>()

  override fun isPlainDialog(): Boolean {
    return false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    EventBuilder("impr").apply {
      setPageName("profile")
      setPageElement("tag_edit")
      putString("type", "personality")
    }.track()
    val composeView = ComposeView(requireContext()).apply {
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnDetachedFromWindow
      )
    }
    viewModel.apply {
      FlowObserver.observe(this@EditPersonalityFragment, userInfo) {
        // Emissions are acted on only while resumed, so a value arriving in any other state
        // neither toasts nor dismisses.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
          hideLoading()
          "Saved".showToast()
          // The state-loss-tolerant dismiss does not throw if instance state was already saved.
          dismissAllowingStateLoss()
        }
      }
      FlowObserver.observe(this@EditPersonalityFragment, error) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
          hideLoading()
        }
      }
    }
    composeView.setContent {
      PersonalityScreen(viewModel, personality_tags = UserSession.userInfo.personality_tags)
    }
    return composeView
  }
}

/*
 * Hosts a Compose screen that edits the current party room's announcement through a
 * fragment-scoped view model. onCreateView subscribes to the view model's saved and error flows
 * before it builds the view. Either result hides the loading indicator and closes the dialog, so
 * one save attempt always ends the dialog.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.party3.PartyRoomManager
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel

class EditAnnouncementDialog : HiltFragmentBaseL() {
    private val viewModel: CreateOrEditViewModel by viewModels<CreateOrEditViewModel>()
    fun needLogin(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.InputDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel2 = viewModel
        FlowObserver.observe(this, viewModel2.saved) {
            hideLoading()
            dismiss()
        }
        FlowObserver.observe(this, viewModel2.error) {
            hideLoading()
            // The toast appears only when the error carries a message; the dialog is dismissed
            // either way.
            it.message?.let(::showToast)
            dismiss()
        }

        return ComposeView(requireContext()).apply {
            // Releases the composition as soon as the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Seeds the editor with the room's current announcement, or an empty string when
                // no room or announcement is loaded.
                EditPartyAnnoScreen(viewModel, PartyRoomManager.getInstance().room?.room?.announcement.orEmpty())
            }
        }
    }

    companion object {
        const val ID = 0
    }
}

/*
 * Shows the voice-room menu as Compose content backed by a fragment-scoped MenuViewModel. Each
 * view creation tracks an impression event with the current room id, or an empty string when no
 * room is set. The fragment dismisses itself when the menuFlag flow emits or when the menu content
 * calls its close lambda.
 */
package app.ui.hiltlegacy

import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.feature.viewmodels.MenuViewModel

class RoomMenuFragment : HiltFragmentJkBase() {
    private val viewModel: MenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        EventBuilder("impr").apply {
            setPageElement("room_menu")
            setPageName("voice_room")
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
        }.track()

        FlowObserver.observe(this, viewModel.menuFlag) {
            dismiss()
        }

        return ComposeView(requireContext()).apply {
            // Releases the composition once the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                RoomMenu(viewModel) {
                    dismiss()
                }
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

/*
 * Shows the avatar sticker picker as a bottom sheet drawn with Compose. On view creation it logs
 * an impression for the voice room, then hosts AvatarAnimScreen with the view model and an action
 * that dismisses this dialog. In onStart it removes the background dim.
 */
package app.avatar.anim2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import analyse.EventBuilder
import app.party3.PartyRoomManager

class AvatarAnimDialog : InjectableBottomSheetFragment() {

    private val viewModel: AvatarAnimViewModel by viewModels()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun isPlainDialog(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val pageImpr = EventBuilder("impr")
        pageImpr.setPageName("voice_room")
        pageImpr.setPageElement("emoji_sticker_menu")
        val room = PartyRoomManager.getInstance().room
        // room_id is null when there is no current room or it has no inner room.
        pageImpr.putString("room_id", room?.room?.id)
        pageImpr.track()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from the window, not when the
            // fragment's view lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Passing DismissDialogAction as onDone lets a sticker tap close the sheet.
                AvatarAnimScreen(viewModel, DismissDialogAction(this@AvatarAnimDialog))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        try {
            // The dim is set to zero so the room stays fully visible behind the sheet, and any
            // exception here is ignored.
            dialog?.window?.setDimAmount(0f)
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}

package app.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.files.KvStore
import app.ui.common.BaseDialogFragment

/**
 * RewardDialog for rewarded ads
 */
class RewardDialogFragment : BaseDialogFragment() {

    /**
     * Plain fields, not arguments; set them before the view is created, since the content reads
     * them when it composes. A recreated dialog has lost them and closes itself (see onCreate).
     */
    var senderName: String? = null
    var onDismissCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance has lost the sender's name and the Play action, so it is closed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps cannot dismiss this dialog, so the close and play buttons
        // are its only exits.
        isCancelable = false

        return ComposeView(requireContext()).apply {
            // Disposes the composition when this view leaves the window, not when the fragment's
            // view lifecycle ends.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                // Closing also zeroes the persisted count so it matches the in-memory one; only
                // playing calls onDismissCallback.
                RewardDialogContent(
                    senderName = senderName,
                    onCloseClick = {
                        // Reset the count of sent messages
                        RewardAdController.messageSentCount = 0
                        KvStore.putScopedInt(0, "key_send_fake_msg_times")
                        dismiss()
                    },
                    onPlayClick = {
                        dismiss()
                        onDismissCallback()
                    }
                )
            }
        }
    }
}

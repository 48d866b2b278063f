/*
 * Shows the dialog for a failed face check on an uploaded photo, hosted as a Compose view. It
 * first works out where it was opened from and logs an impression with that source.
 * FaceDetectErrorContent then reads `source` and `onReload` back from this fragment.
 */
package app.login2

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.app.MainActivity

class FaceDetectDialog : BaseDialogFragment() {

    var source: String = ""
    var onReload: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The "source" argument replaces any value assigned to `source` before the view is
        // created. A missing argument becomes "".
        source = arguments?.getString("source", "") ?: ""
        // An empty source falls back on the host. Inside MainActivity it becomes "profile"; any
        // other activity gives "register".
        if (source.isEmpty()) {
            source = if (activity is MainActivity) "profile" else "register"
        }
        val event = EventBuilder("impr")
        event.setPageName("photo_face_detection_fail")
        event.putString("source", source)
        event.send()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FaceDetectErrorContent(dialog = this@FaceDetectDialog)
            }
        }
    }
}

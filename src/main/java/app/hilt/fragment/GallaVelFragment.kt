/*
 * Hosts a Compose screen inside a fragment. Each time the view is created, it first tracks an
 * impression event for the profile page's photo verification element. It then returns a
 * ComposeView that renders GallaVelContent with this fragment.
 */
package app.hilt.fragment

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class GallaVelFragment : HiltBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val event = EventBuilder("impr")
        event.setPageName("profile")
        event.setPageElement("photo_verification")
        event.track()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GallaVelContent(this@GallaVelFragment)
            }
        }
    }
}

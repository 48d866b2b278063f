/*
 * Fragment that logs an impression, then draws the profile redefine tip with Compose and passes it
 * a callback that dismisses this fragment.
 */
package party.profile.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

class VirtualDetailFragment : HiltFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tracked each time the view is created, so a recreated view logs the impression again.
        trackEntry()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window rather than following
            // the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                redefineProfileTip(
                    remember(this@VirtualDetailFragment) {
                        VirtualDetailDismissAction(this@VirtualDetailFragment)
                    }
                )
            }
        }
    }

    private fun trackEntry() {
        val eventBuilder = EventBuilder("impr")
        eventBuilder.setPageName("virtual_detail")
        eventBuilder.setPageElement("redefine")
        eventBuilder.track()
    }


    companion object {
        const val defaultIndex: Int = 0
    }
}

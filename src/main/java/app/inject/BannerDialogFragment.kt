/*
 * Fragment that hosts BannerContent in a ComposeView, passing its banners and a DismissAction that
 * dismisses this fragment.
 */
package app.inject

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zenretix.nearby.party.commercial.gift.Banner

class BannerDialogFragment : InjectableFragment() {

    @JvmField
    var banners: List<Banner>? = null

    /**
     * Each view creation tracks an "impr" event for page "explore" and element "event".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBuilder("impr").run {
            setPageName("explore")
            setPageElement("event")
            track()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // banners is a plain field that is read during composition, so it must be set
                // before the view is created; later writes do not recompose.
                BannerContent(banners, DismissAction(this@BannerDialogFragment))
            }
        }
    }
}

/*
 * Hosts the filter screen in a ComposeView bound to a fragment-scoped FilterViewModel, logging an
 * impression each time the view is created and reacting to the view model's dismiss and error
 * flows. On destroy it may chain ads on the hosting activity.
 */
package app.home

import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.files.CommonUtil
import app.login2.UserSession
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel
import com.zenretix.nearby.network.LitNetError

class FilterFragment : BaseComposeFragment() {

    private val filterViewModel by viewModels<FilterViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBuilder("impr")
            .setPageElement("filter")
            .setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else "nearby")
            .track()
        // Dismissing with state loss allowed keeps a dismiss event that arrives after state is
        // saved from throwing.
        FlowObserver.observe(this, filterViewModel.dismissEvent) {
            dismissAllowingStateLoss()
        }
        FlowObserver.observe(this, filterViewModel.errorFlow) { error: LitNetError ->
            val message = error.message
            // Cancelled-job errors stay silent; a null message passes this test, but the safe call
            // below then shows nothing.
            if (message == null || !message.startsWith("Job was cancelled")) {
                error.message?.showToast()
            }
        }
        val view = ComposeView(requireContext())
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        view.setContent {
            FilterScreen(filterViewModel)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = CommonUtil.findActivity(context) as? MainActivity
        if (activity != null) {
            // The interstitial is attempted only when the return-ad check reports true, and only
            // when the context resolves to a MainActivity.
            if (BaseActivity.tryShowReturnAd(activity, maybeChattingCard = true)) {
                activity.adManager.tryShowInterstitial()
            }
        }
    }
}

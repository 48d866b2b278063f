/*
 * Shows the first-recharge benefit dialog as a Compose screen. On view creation it blocks
 * cancelling, starts loading benefit data into a fragment-scoped view model, logs a page view with
 * the launch source and stores the current time as the last show time. The composed
 * FirstRechargeDialog receives the activity-scoped payment view model, the benefit view model and
 * this fragment.
 */
package app.dialogs.firstrecharge

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.files.KvStore
import app.ntp.TimeUtils
import app.party2.FirstBenefitsLoadedHandler
import app.party2.LoadFirstBenefitsCoroutine
import app.party2.ToastErrorHandler
import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy

class FirstBenefitDialogFragment : BaseBenefitDialogFragment() {
    /**
     * Activity scope, so the same instance is shared with other fragments of the host activity.
     */
    private val paymentViewModel: TripartitePaymentViewModel by activityViewModels()//支付

    private val firstBenefitViewModel: FirstBenefitViewModel by viewModels()//第一次

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setCancelable(false)

        firstBenefitViewModel.requestWithResult(
            { LoadFirstBenefitsCoroutine(firstBenefitViewModel).invoke() },
            FirstBenefitsLoadedHandler(firstBenefitViewModel),
            ToastErrorHandler
        )
        val args = arguments
        // Falls back to an empty string when there are no arguments or no source value.
        val source = (if (args != null) args.getString("source", "") else null) ?: ""
        EventBuilder("pv").apply {
            setPageName("first_recharge_benefit")
            putString("source", source)
        }.track()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            KvStore.putScopedLong(TimeUtils.now(), "key_last_show_first_recharge")
            setContent {
                FirstRechargeDialog(paymentViewModel, firstBenefitViewModel, this@FirstBenefitDialogFragment)
            }
        }
    }
}

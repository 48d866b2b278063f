/*
 * Shows a list of close counters with a live countdown, and closes itself when time runs out. A
 * CountDownTimer started in onCreateView writes whole seconds into LiveData that the Compose list
 * observes. onDismiss cancels the timer, so no tick or finish fires once the dialog is gone.
 */
package app.party.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.MutableLiveData
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.dialogs.CloseCounterList
import com.zenretix.nearby.party.entity.CloseCounterBean

class CountdownDialog : BaseDialogFragment() {

    /**
     * Set by the caller before showing, and passed to the list as it is, null included.
     */
    var closeCounters: List<CloseCounterBean>? = null

    /**
     * Shows 5 until the first tick replaces it.
     */
    private val secondsLeft: MutableLiveData<Long> = MutableLiveData(5L)
    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot close it, so it closes only when the timer ends or
        // the list's onDismiss is called.
        isCancelable = false
        // Runs 6000 ms with 1000 ms ticks. Integer division truncates, so 4999 ms left shows as 4.
        timer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft.value = millisUntilFinished / 1000
            }
            override fun onFinish() {
                // The app may be in the background by now, its state saved: dismiss() would throw.
                dismissAllowingStateLoss()
            }
        }.start()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                CloseCounterList(closeCounters,secondsLeft,onDismiss = { this@CountdownDialog.dismiss() })
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        timer?.cancel()
    }
}

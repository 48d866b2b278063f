/*
 * Shows a tip dialog that cannot be cancelled, with the message as its second text and a title
 * whose click runs PartyChatDismissAction on this fragment. Once the view exists, a five-tick
 * countdown disables the title until the countdown ends and passes CountdownLabelUpdater as the
 * per-tick callback. The binding is assigned in onCreateView, so onViewCreated and the countdown
 * callbacks depend on that order.
 */
package app.party.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenretix.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.camera.countDown
import app.binding.TwoTextBinding

class LimitTipDialogFragment : LimitTipBaseFragment() {
    lateinit var binding: TwoTextBinding
    var message: String? = ""

    var tipJob: CoroutineScope? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent background and custom window animation are applied only when the dialog
        // has a window.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.attributes.windowAnimations = R.style.RoundedCornerDialogTheme
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside touches do not close the dialog.
        isCancelable = false
        binding = TwoTextBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Cancels any scope stored in tipJob before the fragment is destroyed.
        tipJob?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null message is shown as empty text.
        binding.text2.text = message ?: ""
        binding.title.setOnClickListener {
            PartyChatDismissAction(this).invoke()
        }
        // Five one-second ticks on this fragment's lifecycle scope.
        countDown(
            5, 1000L,
            start = { binding.title.isEnabled = false },
            end = { binding.title.isEnabled = true },
            next = CountdownLabelUpdater(this),
            error = { },
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

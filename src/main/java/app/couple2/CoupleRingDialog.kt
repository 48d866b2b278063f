/*
 * Shows a couple-ring message in a non-cancelable dialog fragment whose Compose content gets a
 * dismiss action bound to this fragment.
 */
package app.couple2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.couple.entity.CoupleRingMessageInfoBean

class CoupleRingDialog : BaseDialogFragment() {

    /**
     * Must be set before the view is created; if it is null, the dialog dismisses itself and shows
     * no view.
     */
    var messageInfo : CoupleRingMessageInfoBean?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (messageInfo==null){
            dismiss()
            return null
        }
        this.setCancelable(false)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                CoupleRingDialogContent.show(bean=messageInfo, onClose = CoupleRingDismissAction(this@CoupleRingDialog))
            }
        }
    }
}

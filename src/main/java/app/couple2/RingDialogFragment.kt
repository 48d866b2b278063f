/*
 * Shows a full-screen Compose dialog with no dimming or background, passing userInfo and a
 * fragment-scoped CoupleViewModel into CoupleActions. Observers set in onCreate handle a finished
 * breakup by deducting 100 from the balance, closing the dialog and finishing the host activity,
 * while an error hides loading and toasts its message.
 */
package app.couple2

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.balance.AccountManager
import app.camera.observe
import app.camera.showToast
import app.couple.viewmodel.CoupleViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo

class RingDialogFragment :BaseDialogFragment(){
    val viewModel by viewModels<CoupleViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        observe(viewModel.breakupDone) {
            // The balance changes only after breakupDone emits, so the error path deducts nothing.
            AccountManager.addBalance(-100)
            dismissLoading()
            dismiss()
            showToast("broken up successfully")
            activity?.finish()
        }
        observe(viewModel.error) {
            dismissLoading()
            it.message?.let { msg -> showToast(msg) }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return  ComposeView(requireContext()).apply {
            // Drops the composition when the dialog window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // userInfo is read as the content composes and, being a plain var, later
                // assignments do not recompose, so set it before showing.
                CoupleActions(userInfo, viewModel){
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, which is why its attributes are changed here.
        dialog!!.window!!.apply {
            //添加背景透明度
            val w: WindowManager.LayoutParams = attributes
            w.apply {
                dimAmount = 0f  //0.0-1.0
            }
            attributes = w
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

    var userInfo: UserInfo? = null

}

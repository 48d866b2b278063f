package app.dialogs.firstrecharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialog.SafeBottomSheetFragment
import billing.ProductPlan
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel

/**
 * 三方支付
 *
 * @param viewModel 三方支付页面的ViewModel
 * @param listener 商品基本信息参数
 * @param source 支付发起来源
 * @param productId 商品ID
 */
class TripartitePaymentFragment(
    private val viewModel: TripartitePaymentViewModel?,
    private val listener: ProductPlan?,
    private val source: String,
    private val productId: String
) : SafeBottomSheetFragment() {
    // Set only when the system recreates this sheet without its constructor values.
    private var recreatedWithoutState = false

    constructor() : this(null, null, "", "") {
        recreatedWithoutState = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (recreatedWithoutState) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    //region 对外暴露函数

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With DisposeOnDetachedFromWindow, the composition is torn down when this view detaches
        // from the window, not when the fragment's view lifecycle ends.
        return ComposeView(requireContext()).apply {
            // 设置 ViewCompositionStrategy
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The fragment passes itself along with the constructor values it captured.
                PaymentMethodList(viewModel, productId, listener, source, this@TripartitePaymentFragment)
            }
        }
    }

    // A bottom sheet (SafeBottomSheetFragment), never the plain dialog style.
    //endregion
}

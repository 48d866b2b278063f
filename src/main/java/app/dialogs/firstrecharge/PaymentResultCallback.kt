/*
 * Called with the outcome of an earlier payment step, this function object decides what the user
 * sees next. On failure it starts the Google billing flow when a product plan is present, and
 * otherwise only hides the loading indicator. On success it hides loading and opens the
 * third-party payment sheet for the product's id.
 */
package app.dialogs.firstrecharge

import android.content.Context
import app.camera.hideLoading
import app.files.DialogUtils
import billing.ProductPlan
import com.zenretix.nearby.party.commercial.payment.DiamondProduct
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel

/**
 * 支付结果的回调。
 * @param listener 商品基本信息参数
 * @param source 支付发起来源
 * @param viewModel 三方支付页面的ViewModel
 * @param product 商品详情
 * @param context Context
 */
class PaymentResultCallback(
    private val listener: ProductPlan?,
    private val context: Context,
    private val source: String,
    private val viewModel: TripartitePaymentViewModel,
    private val product: DiamondProduct
) : (Boolean) -> Unit {
    /**
     * 支付结果的回调。
     * @param success true表示成功，false表示失败。
     */
    override fun invoke(success: Boolean) {
        if (!success) {
            if (listener != null) {
                GooglePaymentManager.startBillingFlow(context, listener, source, 1)
            } else {
                context.hideLoading()
            }
        } else {
            context.hideLoading()
            // The sheet receives the plan as well, even when it is null.
            DialogUtils.showDialogSafely(
                context,
                TripartitePaymentFragment(viewModel, listener, source, product.product_id)
            )
        }
    }
}

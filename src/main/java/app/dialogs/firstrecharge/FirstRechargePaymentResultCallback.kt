/*
 * Used as a Boolean callback that hands the first-recharge purchase to one of two flows and then
 * closes the calling dialog; both flows receive the "first_benefit" source tag.
 */
package app.dialogs.firstrecharge

import android.content.Context
import app.files.DialogUtils
import app.ui.common.BaseDialogFragment
import app.camera.hideLoading
import billing.ProductPlan
import com.zenretix.nearby.party.commercial.payment.DiamondProduct
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel

/**
 * 支付方式回调：true 打开三方支付弹窗，false 发起 Google 内购
 */
class FirstRechargePaymentResultCallback(
    private val rechargeSource: ProductPlan?,
    private val context: Context,
    private val dialog: BaseDialogFragment?,
    private val viewModel: TripartitePaymentViewModel,
    private val product: DiamondProduct,
) : Function1<Boolean, Unit> {
    override fun invoke(paymentSuccess: Boolean) {
        // On true, loading is hidden before the third-party dialog appears, and the caller's
        // dialog is dismissed after it.
        if (paymentSuccess) {
            // 隐藏加载状态
            context.hideLoading()

            DialogUtils.showDialogSafely(context, TripartitePaymentFragment(viewModel, rechargeSource, "first_benefit", product.product_id))
            dialog?.dismissAllowingStateLoss()
        } else {
            // With no plan there is nothing to bill: loading is hidden and the dialog stays open.
            if (rechargeSource != null) {
                GooglePaymentManager.startBillingFlow(context, rechargeSource, "first_benefit", 1)
                dialog?.dismissAllowingStateLoss()
            } else {
                // 隐藏加载状态
                context.hideLoading()
            }

        }
    }
}

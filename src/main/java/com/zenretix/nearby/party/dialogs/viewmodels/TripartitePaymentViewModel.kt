/*
 * Loads the payment methods for a product and starts an order with a chosen one. fetchPaymentList
 * marks the state as loading, then asks PaymentApi for methods with "google" as the second
 * argument; PaymentApi is created lazily on first use. It either fills paymentMethodState and
 * stores the last used method, or reports false through the listener. startBillingFlow runs a
 * request for the chosen method, and PaymentOrderHandler takes its result.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import app.dialogs.firstrecharge.PaymentApi
import app.net.ApiHolder
import com.zenretix.nearby.party.entity.PaymentMethodInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import android.content.Context
import app.list.track.PageListState
import app.party2.PaymentOrderHandler
import app.party2.startBillingFlow
import viewmodel.request.BaseViewModel

class TripartitePaymentViewModel: BaseViewModel() {

    val paymentServiceLazy = lazy { ApiHolder.api.create(PaymentApi::class.java) }
    /**
     * Empty until a fetch returns a non-empty list, then the server's last_payment_method.
     */
    var lastPaymentMethod = ""
    val paymentMethodState = MutableStateFlow(PageListState<PaymentMethodInfo>())

    /**
     * 获取支付方式列表
     */
    fun fetchPaymentList(productId: String, listener: ((Boolean) -> Unit)?) {
        // 更新状态
        paymentMethodState.update { current ->
            current.copy().apply { setLoadingState(false) }
        }

        requestWithResult(
            block = { paymentServiceLazy.value.fetchPaymentMethod(productId,"google") },
            resultBlock = { paymentInfo ->
                val methods = paymentInfo.payment_method_list
                if (methods.isNullOrEmpty()) {
                    // A null or empty list is reported as false; lastPaymentMethod and the held
                    // items stay as they were.
                    listener?.invoke(false)
                } else {
                    lastPaymentMethod = paymentInfo.last_payment_method
                    //结果数据更新
                    paymentMethodState.update { old ->
                        old.copy(
                            items = methods,
                            loadingState = 0,
                            nextPage = 0,
                            hasNext = false
                        )
                    }
                    // 触发外部回调
                    listener?.invoke(true)
                }
            },
            onError = { error ->
                // 回调失败
                listener?.invoke(false)
                paymentMethodState.update { old ->
                    old.copy(loadingState = 0, error = error.code to (error.message ?: ""))
                }
            }
        )
    }

    /** A method other than Google Play: the server makes the order, and its page opens. */
    fun startBillingFlow(context: Context, productId: String, item: PaymentMethodInfo) {
        requestWithResult({ startBillingFlow(this, item, productId) }, PaymentOrderHandler(context))
    }
}

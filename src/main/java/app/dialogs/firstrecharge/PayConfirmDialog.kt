/*
 * Shows a payment-status card driven by the payment event that GooglePaymentManager publishes as
 * LiveData. For statuses 5, 8 and 2 it shows the event's message and a Retry button, and any other
 * status shows a placeholder. Retry asks the manager to consume (status 5) or confirm (status 8)
 * the purchase, and the result comes back as a new event that recomposes the card. An effect keyed
 * on the event calls onDismiss on status 7, or on status 5 when the purchase is pending.
 */
package app.dialogs.firstrecharge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.showToast
import app.ui.composed.noRippleClickable
import app.dialog.Placeholder
import app.ui.theme.ThemeColors
import com.android.billingclient.api.Purchase
import com.zenretix.nearby.party.commercial.payment.PayEvent

@Composable
fun PayConfirmScreen(
    onDismiss: () -> Unit = NoopAction.EMPTY
) {
    // Uses a default PayEvent until the LiveData has a value, and each new value recomposes the
    // card and restarts the effect below.
    val payEvent by GooglePaymentManager.payEvent.observeAsState(PayEvent())
    // Counts only Retry taps that reached the manager, and survives recomposition.
    var retryCount by remember { mutableIntStateOf(0) }
    // 仅状态 5、8、2 显示重试卡片，其余状态显示占位
    val showPlaceholder by remember { derivedStateOf { payEvent.status !in listOf(5, 8, 2) } }

    if (showPlaceholder) {
        Placeholder()
    } else {
        Column(
            modifier = Modifier
                .width(310.dp)
                .background(Color.White, RoundedCornerShape(20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = payEvent.message,
                modifier = Modifier.padding(top = 25.dp, start = 15.dp, end = 15.dp),
                color = ThemeColors.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = "Retry",
                modifier = Modifier
                    .width(178.dp)
                    .padding(top = 24.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .padding(top = 16.dp, bottom = 16.dp)
                    .noRippleClickable {
                        // After four counted retries the next tap gives up. For example, taps at
                        // counts 0, 1, 2 and 3 call the manager, and the fifth tap, at count 4,
                        // dismisses and shows the error toast.
                        if (retryCount > 3) {
                            onDismiss()
                            showToast("Get Payment status Error")
                        } else {
                            // Status 2 matches neither branch, so a Retry tap there does nothing
                            // and leaves the count unchanged.
                            when (payEvent.status) {
                                5 -> {
                                    retryCount++
                                    GooglePaymentManager.consumePurchase(payEvent.purchase!!, payEvent.order)
                                }

                                8 -> {
                                    retryCount++
                                    GooglePaymentManager.confirmPayResult(payEvent.purchase!!, payEvent.order)
                                }
                            }
                        }
                    },
                color = ThemeColors.TextPrimary,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }

    // Runs once for each distinct event. Only statuses 5 and 7 act here.
    LaunchedEffect(payEvent) {
        when (payEvent.status) {
            5 -> {
                val purchase = payEvent.purchase
                // Only a pending purchase closes the card. With a null purchase or any other
                // state, status 5 keeps the Retry card showing.
                if (purchase?.purchaseState == Purchase.PurchaseState.PENDING) {
                    showToast("The order is being processed. The coins will be sent after the order is successfully paid. Please check your account later.")
                    onDismiss()
                }
            }

            7 -> {
                // Status 7 closes the card without a toast.
                onDismiss()
            }
        }
    }
}

/*
 * Shows a list of payment methods and starts a purchase when the user taps one. PaymentMethodList
 * reads the view model's list state, or a remembered empty state when no view model is given, and
 * draws each entry with PaymentMethodRow. A tap on a row logs a click event. It then starts either
 * a Google Play billing flow for the selected plan or a third-party flow through the view model,
 * and dismisses the hosting fragment. Pulling to refresh asks the view model to fetch the methods
 * again for the selected product id.
 */
package app.dialogs.firstrecharge

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import billing.ProductPlan
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel
import com.zenretix.nearby.party.entity.PaymentMethodInfo
import app.ui.composed.noRippleClickable
import app.list.track.PageListState
import app.list.track.PullRefreshLazyColumn
import app.ui.theme.ThemeColors
import app.camera.largeImageUrl
import app.admin.ui.iconTextLabel

/**
 * Every parameter has a default, so the row can be called with no arguments. A tap does something
 * only when both item and currentSelectProductId are non-null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PaymentMethodRow(
    item: PaymentMethodInfo? = null,
    tripartitePaymentViewModel: TripartitePaymentViewModel? = null,
    currentSelectProductId: String? = null,
    currentSelectProductPlan: ProductPlan? = null,
    from: String = "",
    dismiss: TripartitePaymentFragment? = null
) {
    val context = LocalContext.current
    // If the product id or the item is null, the guard fails, so no event is tracked and no flow
    // starts.
    val onItemClick: () -> Unit = {
        if (currentSelectProductId != null && item != null) {
            val event = EventBuilder("click").setPageName("recharge")
            event.setPageElement(item.name)
            event.track()
            // The Google Play path needs both an exact name match and supplier equal to 1. For
            // example, an item named "Google Play" with supplier 2 goes to the view model branch
            // instead.
            val isGooglePay = item.name == "Google Play" && item.supplier == 1
            if (isGooglePay) {
                // Both the billing call and the dismissal happen only when a plan is present, so
                // with a null plan the dialog stays open. In the other branch the dialog is
                // dismissed even when the view model is null.
                currentSelectProductPlan?.let {
                    GooglePaymentManager.startBillingFlow(context, it, from, 1)
                    // Dismissing with allowed state loss lets the dialog close even when its state
                    // has already been saved.
                    dismiss?.dismissAllowingStateLoss()
                }
            } else {
                tripartitePaymentViewModel?.startBillingFlow(context, currentSelectProductId, item)
                dismiss?.dismissAllowingStateLoss()
            }
        }
    }
    // The children are placed by padding in one 64dp-tall box rather than a Row. The icon starts
    // at 15dp and is 24dp wide, ending at 39dp. The name starts at 51dp, which leaves a 12dp gap
    // after the icon.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(Color.White)
            .noRippleClickable(onItemClick),
        contentAlignment = Alignment.CenterStart
    ) {
        // A null icon gives Glide a null model. The loading and failure states both show the same
        // faint translucent fill, so a broken URL looks like a still-loading one.
        GlideImage(
            model = item?.icon?.largeImageUrl(),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 15.dp)
                .size(24.dp)
                .clip(CircleShape),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(Color(0x0A000000))),
            failure = placeholder(ColorPainter(Color(0x0A000000)))
        )
        Text(
            text = item?.name ?: "",
            modifier = Modifier
                .padding(start = 51.dp)
                .align(Alignment.CenterStart),
            color = ThemeColors.TextPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.W800
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Badge for the payment method used last time
            if (tripartitePaymentViewModel?.lastPaymentMethod == item?.name) {
                // The badge is chosen by comparing the view model's lastPaymentMethod with the
                // item's name as text.
                Box(
                    modifier = Modifier
                        .padding(end = 5.dp)
                        .width(30.5.dp)
                        .height(17.5.dp)
                        .background(ThemeColors.Accent, RoundedCornerShape(9.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "last",
                        color = ThemeColors.TextPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W800,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Image(
                painter = painterResource(R.mipmap.party_entry_right_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color(0xFF838995))
            )
        }
    }
}

@Composable
fun PaymentMethodList(
    tripartitePaymentViewModel: TripartitePaymentViewModel? = null,
    currentSelectProductId: String = "",
    currentSelectProductPlan: ProductPlan? = null,
    from: String = "",
    dismiss: TripartitePaymentFragment? = null
) {
    // The remembered fallback gives the column a state to read when no view model is passed.
    // Because of remember, that fallback is created once and not rebuilt on every recomposition.
    val state = tripartitePaymentViewModel?.paymentMethodState?.collectAsState()
        ?: remember { mutableStateOf(PageListState<PaymentMethodInfo>()) }
    // The height is fixed at 521dp and only the top corners are rounded, so the panel keeps the
    // same size no matter how many methods are loaded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(521.dp)
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Payment Method",
            modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
            color = ThemeColors.TextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.W900
        )
        // On refresh the current product id is sent to fetchPaymentList with null as the second
        // argument; when no id is given, the default empty string is sent as is. Every row gets
        // the same shared product, plan, source and fragment arguments, and the item index is
        // ignored.
        PullRefreshLazyColumn(
            listState = state,
            onRefresh = {
                tripartitePaymentViewModel?.fetchPaymentList(currentSelectProductId, null)
            },
            emptyContent = {
                iconTextLabel(
                    icon = R.mipmap.party_record_empty,
                    text = "Load Fail"
                )
            },
            child = { info: PaymentMethodInfo, _: Int ->
                PaymentMethodRow(
                    info,
                    tripartitePaymentViewModel,
                    currentSelectProductId,
                    currentSelectProductPlan,
                    from,
                    dismiss
                )
            }
        )
    }
}

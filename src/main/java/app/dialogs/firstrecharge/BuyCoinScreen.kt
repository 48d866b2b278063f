/*
 * A recharge sheet built in Compose, plus the composable for one product row. BuyCoinScreen turns
 * the product list, the balance and the reward flag into Compose state and redraws when they
 * change. It keeps a BuyCoinObserver on the current lifecycle while it is composed and asks
 * GooglePaymentManager to refresh products once. Product rows are drawn by a DiamondProductItems
 * instance. ProductItem turns on loading and asks the tripartite view model for payment methods,
 * with a PaymentResultCallback receiving the answer.
 */
package app.dialogs.firstrecharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.AccountManager
import app.balance.BalanceDialogFragment
import app.camera.setLoading
import app.files.DialogUtils
import app.login2.UserSession
import app.ui.composed.noRippleClickable
import billing.ProductPlan
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.payment.BuyCoinObserver
import com.zenretix.nearby.party.commercial.payment.DiamondProduct
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel

/**
 * 充值页：余额、首充促销入口、看视频领金币、钻石商品列表
 */
@Composable
fun BuyCoinScreen(
    source: String,
    tripartiteViewModel: TripartitePaymentViewModel,
    rewardViewModel: RewardAdViewModel,
    rechargeViewModel: RechargeViewModel
) {
    val context = LocalContext.current
    // Starts as an empty list, so the product list has zero rows until the first value arrives.
    val products = GooglePaymentManager.diamondProducts.observeAsState(emptyList())
    // Has no initial value, so balance.value stays null until AccountManager emits.
    val balance = AccountManager.balanceLiveData.observeAsState()
    val rewardAvailable = rewardViewModel.rewardAvailable.observeAsState(false)
    val lifecycleOwner = LocalLifecycleOwner.current
    // 回到前台时刷新余额、激励广告和活动
    DisposableEffect(lifecycleOwner) {
        // The user id is read once, when the effect starts. The effect restarts only when
        // lifecycleOwner changes.
        val observer = BuyCoinObserver(UserSession.getUserId().toString(), rewardViewModel, rechargeViewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a sheet that has left the screen from still
        // reacting to lifecycle events.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        GooglePaymentManager.refreshDiamondProducts()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .padding(15.dp)
    ) {
        // The label's weight(1f) takes the spare width, which pushes the coin icon and amount to
        // the end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Balance", modifier = Modifier.weight(1f), color = Color(0xFF121212), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Image(painterResource(R.mipmap.party_coin), "", Modifier.size(16.dp))
            // A null balance or null state shows "0".
            Text((balance.value?.balance ?: 0).toString(), modifier = Modifier.padding(start = 4.dp), color = Color(0xFF121212), fontSize = 16.sp)
        }
        Text(
            "Top-up Promotion",
            modifier = Modifier
                .padding(top = 10.dp)
                .noRippleClickable { DialogUtils.showDialogSafely(context, BalanceDialogFragment()) },
            color = Color(0xFFFDB004),
            fontSize = 13.sp
        )
        // This value is false until the view model emits, so the link is absent at first.
        if (rewardAvailable.value) {
            Text(
                "Watch a video to get gold",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .noRippleClickable(RewardAdClickAction(rewardViewModel)),
                color = Color(0xFF121212),
                fontSize = 14.sp
            )
        }
        // The helper is created anew on each recomposition. It receives the state object, so it
        // reads the same list that sets the item count below.
        val items = DiamondProductItems(products, source, tripartiteViewModel, 0)
        LazyColumn(
            modifier = Modifier.padding(top = 12.dp).heightIn(max = 420.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The row count comes from the current list, so index always falls within it as long
            // as renderItem indexes that same list.
            items(products.value.size) { index ->
                with(items) { renderItem(index) }
            }
        }
    }
}

/**
 * 一个钻石商品：金币数量和价格，点击先查三方支付方式，没有时走 Google 内购
 */
@Composable
fun ProductItem(
    listener: ProductPlan?,
    product: DiamondProduct,
    source: String,
    viewModel: TripartitePaymentViewModel
) {
    val context = LocalContext.current
    // An explicit plan takes priority over one parsed from the product. If both are missing, plan
    // is null.
    val plan = listener ?: product.parseSkuDetails()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color(0xFFF7F7F8), RoundedCornerShape(10.dp))
            .noRippleClickable {
                // Loading is turned on before the request and nothing here turns it off, so
                // clearing it is left to the callback.
                context.setLoading(true)
                viewModel.fetchPaymentList(product.product_id, PaymentResultCallback(plan, context, source, viewModel, product))
            }
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.mipmap.party_coin), "", Modifier.size(20.dp))
        Text(
            product.gold.toString(),
            modifier = Modifier.padding(start = 6.dp).weight(1f),
            color = Color(0xFF121212),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // When there is no plan, the price slot is empty.
        Text(plan?.formattedPrice ?: "", color = Color(0xFF121212), fontSize = 14.sp)
    }
}

/*
 * Draws the store purchase sheets for rings and titles through one shared private body. Each
 * public entry point passes StoreGoodsBody a buy lambda that sends its request through
 * StoreViewModel.requestWithResult and gives the charged price to a purchase callback. The body
 * remembers the selected option index. Its yellow button reads that index when tapped, logs a
 * click event and compares the price with the account balance. It then either opens the recharge
 * route or calls setLoading and invokes buy. Resources with a non-empty event_name cannot be
 * bought, and the button only closes the sheet.
 */
package party.store.ui

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.AccountManager
import app.camera.largeImageUrl
import app.camera.setLoading
import app.camera.showToast
import app.party3.PartyRoomManager
import app.route.RouteUri
import app.store.actions.BuyRingCallback
import app.store.actions.BuyTitleCallback
import app.store.actions.StoreViewModel
import app.store.actions.buyRing
import app.store.actions.buyTitleCoroutine
import app.ui.composed.ClickModifierUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * Store sheet of a ring: its first price and days (the ring request carries no level). Too few
 * coins send the user to the recharge page instead.
 */
@Composable
fun StoreRingCard(
    resource: FrameResource = FrameResource(),
    viewModel: StoreViewModel? = null,
    onDismiss: () -> Unit = {}
) {
    // Rings pass withDurations = false, so no option row is drawn and the selected index stays 0.
    // The price is therefore price_arr[0] when that entry exists, otherwise the single price. The
    // index is dropped here because buyRing takes only the resource. With a null viewModel no
    // request is sent.
    StoreGoodsBody(resource, type = "ring", withDurations = false, onDismiss = onDismiss) { _, price ->
        viewModel?.let { vm ->
            vm.requestWithResult({ vm.buyRing(resource) }, { BuyRingCallback(vm, resource, price).invoke() })
        }
    }
}

/**
 * Store sheet of a title: duration options (price_arr) and the price of the chosen one; an event
 * title shows its event instead and only closes.
 */
@Composable
fun FrameDetailContent(
    resource: FrameResource = FrameResource(),
    viewModel: StoreViewModel? = null,
    onDismiss: () -> Unit = {}
) {
    // The index passed to buyTitleCoroutine is the same one priceAt used for the charged price, so
    // the request and the callback refer to the same duration option.
    StoreGoodsBody(resource, type = "title", withDurations = true, onDismiss = onDismiss) { index, price ->
        viewModel?.let { vm ->
            vm.requestWithResult({ vm.buyTitleCoroutine(resource, index) }, { BuyTitleCallback(vm, resource, price).invoke() })
        }
    }
}

/** Price of option [index]: price_arr's, or the single price when there are no options. */
private fun FrameResource.priceAt(index: Int): Int = price_arr.getOrNull(index)?.price ?: (price ?: 0)

/**
 * The opt-in is required by GlideImage. buy is called only after the purchasable and balance
 * checks pass, and it receives the selected index and the price derived from it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun StoreGoodsBody(
    resource: FrameResource,
    type: String,
    withDurations: Boolean,
    onDismiss: () -> Unit,
    buy: (index: Int, price: Int) -> Unit
) {
    // The index starts at 0 and survives recomposition. Only the duration row changes it. For
    // example, options for 1, 7 and 30 days priced 10, 50 and 150: tapping the second sets it to
    // 1, and the button shows 50.
    var selected by remember { mutableStateOf(0) }
    val context = LocalContext.current
    // Both the option row and the button switch on this one flag, so an event item shows its
    // event_name and an OK button instead of a price.
    val purchasable = resource.event_name.isEmpty()
    Box(
        Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp)),
    ) {
        Image(
            painterResource(R.drawable.store_close), "",
            ClickModifierUtils.click(Modifier.align(Alignment.TopEnd).padding(8.dp), onDismiss)
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GlideImage(
                largeImageUrl(resource.image_url), "",
                Modifier
                    .padding(top = 40.dp)
                    .size(100.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                resource.name, modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
                color = Color(0xFF121212), fontSize = 18.sp, fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            if (!purchasable) {
                Text(
                    resource.event_name, modifier = Modifier.padding(top = 14.dp, start = 12.dp, end = 12.dp),
                    color = Color(0xFF909093), fontSize = 12.sp, fontWeight = FontWeight.Bold
                )
            } else if (withDurations && resource.price_arr.isNotEmpty()) {
                // This row appears only for titles that have options. Rings, and titles with an
                // empty price_arr, show nothing here and fall back to the single price.
                Row(
                    modifier = Modifier.padding(top = 22.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // Each label is built from the option's day count: 1 gives "1 day", 30 gives
                    // "30 days", and 0 or less keeps the singular.
                    resource.price_arr.forEachIndexed { index, option ->
                        PriceDayOption(
                            index = index,
                            text = "${option.day}${if (option.day <= 1) " day" else " days"}",
                            onSelect = { selected = it },
                            selected = index == selected
                        )
                    }
                }
            }
            Row(
                modifier = ClickModifierUtils.click(
                    Modifier
                        .padding(top = 22.dp, bottom = 24.dp)
                        .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                        .widthIn(min = 200.dp)
                ) {
                    // A non-purchasable item just closes the sheet, with no click event and no
                    // balance check.
                    if (!purchasable) {
                        onDismiss()
                        return@click
                    }
                    // The selection is read at tap time, so the logged days, the charged price and
                    // the index given to buy all match the option shown as selected.
                    val index = selected
                    val price = resource.priceAt(index)
                    EventBuilder("click").apply {
                        setPageName("store_item_detail")
                        setPageElement("purchase")
                        putString("type", type)
                        putString("resource_key", resource.unique_key)
                        // When price_arr has no entry at the index, as for a ring without options,
                        // 0 days is logged.
                        putInt(resource.price_arr.getOrNull(index)?.day ?: 0, "days")
                        putInt(price, "gold")
                        // An empty room id is logged when there is no room session or room.
                        putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                    }.track()
                    // Too little gold: the recharge page, and no request.
                    if (price > (AccountManager.balanceLiveData.value?.balance ?: 0)) {
                        // A missing balance counts as 0, so any positive price goes to recharge. A
                        // price equal to the balance is allowed: price 100 with balance 100 buys,
                        // and 101 opens recharge.
                        showToast("Your gold is not enough")
                        RouteUri.buildUri("/recharge/buy").putExtra("source", "store_purchase_insufficient")
                            .start(context)
                    } else {
                        // setLoading is called before buy, and the request itself is owned by the
                        // caller's lambda.
                        setLoading(context, true)
                        buy(index, price)
                    }
                }.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label uses priceAt(selected), which is the same value the click handler
                // checks against the balance and charges.
                if (purchasable) {
                    Image(painterResource(R.mipmap.party_coin_big), "", Modifier.padding(end = 6.dp))
                    Text(
                        resource.priceAt(selected).toString(), color = Color(0xFF121212),
                        fontSize = 19.sp, fontWeight = FontWeight.Bold
                    )
                } else {
                    Text("OK", color = Color(0xFF121212), fontSize = 19.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

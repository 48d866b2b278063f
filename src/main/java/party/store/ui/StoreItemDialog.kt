/*
 * Renders a store item's detail card in Compose. The card shows an image and a name, then one of
 * two modes chosen by whether event_name is empty: duration options with a gold price button, or
 * an event note with an OK button. The chosen duration index lives in composition state and drives
 * both the shown price and the purchase. A purchase tap logs a click event and checks the gold
 * balance against the chosen price. It then either opens the recharge page, or sends buyRoomBubble
 * through the view model, whose result callback runs BuyRoomBubbleCallback and logs a purchase
 * event.
 */
package party.store.ui

import app.store.actions.buyRoomBubble
import app.store.actions.BuyRoomBubbleCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import app.store.actions.StoreViewModel
import app.ui.composed.ClickModifierUtils
import analyse.EventBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.party.commercial.BalanceInfo
import com.zenretix.nearby.party.feature.store.FrameResource
import com.zenretix.app.R

/**
 * With the default null viewModel, the buy button still logs its click but checks no balance and
 * sends no purchase; onDismiss is called only by the close icon and by the button in event mode.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun StoreItemDetail(
    resource: FrameResource = FrameResource(),
    viewModel: StoreViewModel? = null,
    onDismiss: () -> Unit = EmptyAction.EMPTY
) {
    // Index into resource.price_arr of the chosen duration; starts at the first entry and changes
    // only through PriceDayOption.
    var selected: Int by remember { mutableStateOf(0) }
    // Read here during composition because the click lambda below is not composable and cannot
    // read LocalContext; this context is passed to setLoading and used to start the recharge
    // route.
    val context = LocalContext.current
    // A fixed 310 dp card with a white rounded background; children are stacked in order, so the
    // content column is drawn over the close icon.
    Box(
        Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp)),
        Alignment.TopStart,
    ) {
        // Close icon pinned to the top end; tapping it calls onDismiss.
        Image(
            painterResource(R.drawable.store_close), "",
            ClickModifierUtils.click(
                Modifier.align(Alignment.TopEnd).padding(8.dp),
                onDismiss
            )
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image URL goes through largeImageUrl before loading and is cropped to 120 by 54
            // dp.
            GlideImage(
                largeImageUrl(resource.image_url), "",
                Modifier
                    .padding(top = 46.dp)
                    .height(54.dp)
                    .width(120.dp), contentScale = ContentScale.Crop
            )
            // Long names are cut to one line with an ellipsis.
            Text(
                resource.name, modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp),
                color = Color(0xFF121212), fontSize = 18.sp, fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            // An empty event_name means the item can be bought: duration options and a price
            // button are shown. Otherwise the event text is shown and the button only dismisses.
            if (resource.event_name.isEmpty()) {
                Row(
                    modifier = Modifier.padding(top = 22.dp).align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // One option per price_arr entry; a day count of 1 or less takes the singular,
                    // so 1 gives "1 day" and 7 gives "7 days". Tapping an option writes its index
                    // to selected, which recomposes both the options and the button price.
                    resource.price_arr.forEachIndexed { index, i ->
                        PriceDayOption(
                            index = index,
                            text = "${i.day}${if (i.day <= 1) " day" else " days"}",
                            onSelect = { selected = it },
                            selected = index == selected
                        )
                    }
                }
            } else {
                Row(
                    modifier = Modifier.padding(top = 14.dp, bottom = 12.5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        resource.event_name, modifier = Modifier.padding(start = 2.dp),
                        color = Color(0xFF909093), fontSize = 12.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
            // The buy button: the click modifier comes after the outer padding and before the
            // inner padding, so the whole yellow pill is tappable, including its inner padding,
            // while the outer margin is not.
            Row(
                modifier = ClickModifierUtils.click(
                    Modifier
                        .padding(top = 22.dp, bottom = 24.dp)
                        .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                        .widthIn(min = 200.dp),
                    {
                        // The click is tracked before the viewModel and balance checks, so it
                        // records every purchase tap, including ones that end at the recharge
                        // page.
                        if (resource.event_name.isEmpty()) {
                            // Click event under page store_item_detail and element purchase, with
                            // type room_bubble; the days and gold fields come from the option
                            // selected at tap time.
                            EventBuilder("click").apply {
                                setPageName("store_item_detail")
                                setPageElement("purchase")
                                putString("type", "room_bubble")
                                putString("resource_key", resource?.unique_key?:"")
                                // getOrNull falls back to 0 when selected is outside price_arr, so
                                // the analytics call itself does not throw.
                                putInt(resource?.price_arr?.getOrNull(selected)?.day?:0, "days")
                                putInt(resource?.price_arr?.getOrNull(selected)?.price?:0, "gold")
                                // The room id is logged as empty when the user is in no party
                                // room.
                                putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                            }.track()
                            // Without a view model, the tap ends after tracking, with no balance
                            // check and no request.
                            if (viewModel != null) {
                                // Index and price are captured at click time, so the request, the
                                // balance check and the success event all use the same option even
                                // if the selection changes while the request runs.
                                val index = selected
                                // Unlike the getOrNull lookups above, this indexing throws if
                                // price_arr has no entry at index, so purchase mode needs at least
                                // one price; the balance read just below must also already hold a
                                // value, since it is unwrapped with !!.
                                val price = resource.price_arr[index].price
                                // Too little gold routes to the recharge page with a source tag,
                                // and no purchase request is sent.
                                if (price > AccountManager.balanceLiveData.value!!.balance) {
                                    showToast("Your gold is not enough")
                                    RouteUri.buildUri("/recharge/buy").putExtra("source","store_purchase_insufficient")
                                        .start(context)
                                } else {
                                    setLoading(context, false)
                                    // The request lambda sends buyRoomBubble for the index
                                    // captured at tap time, not the current selection.
                                    viewModel.requestWithResult({ viewModel.buyRoomBubble(resource, index) }, {
                                        // Second callback of the request: publishes the purchase,
                                        // then logs it.
                                        BuyRoomBubbleCallback(viewModel, resource, price).invoke()
                                        // Logged after BuyRoomBubbleCallback, with pay_type gold
                                        // and resource type room_bubble; resource_id and
                                        // resource_key both carry unique_key.
                                        EventBuilder("purchase").apply {
                                            setPageName("store_item_detail")
                                            putString("resource_id", resource.unique_key)
                                            // Price is logged divided by 100, so 250 is logged as
                                            // 2.5.
                                            putFloat("price", price / 100f)
                                            putString("resource_name", resource.name)
                                            putString("resource_key", resource?.unique_key?:"")
                                            putString("resource_type", "room_bubble")
                                            putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                                            putString("pay_type", "gold")
                                        }.track()
                                    })
                                }
                            }
                        } else {
                            // In event mode a tap only closes the dialog; nothing is tracked or
                            // bought.
                            onDismiss()
                        }
                    }).padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same condition as the options branch above, so the button matches the mode: coin
                // and price, or "OK".
                if (resource.event_name.isEmpty()) {
                    Image(
                        painterResource(R.mipmap.party_coin_big), "",
                        Modifier.padding(end = 6.dp)
                    )
                    // Shows the gold price of the selected option and updates as options are
                    // tapped; like the purchase, it needs price_arr to be non-empty.
                    Text(
                        resource.price_arr[selected].price.toString(),
                        modifier = Modifier.padding(start = 2.dp), color = Color(0xFF121212),
                        fontSize = 19.sp, fontWeight = FontWeight.Bold
                    )
                } else {
                    // Event mode has no price, so the button reads OK and its tap dismisses.
                    Text(
                        "OK", modifier = Modifier.padding(start = 2.dp), color = Color(0xFF121212),
                        fontSize = 19.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }

    }
}

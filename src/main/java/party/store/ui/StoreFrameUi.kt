/*
 * Renders a purchase card for one frame resource, showing the user's avatar wearing the frame
 * animation and then the frame's name. When the resource has no event name, a row of duration
 * options is shown and the button buys the chosen duration. When it has one, the event name is
 * shown and the button reads "OK" and only dismisses. A remembered index links the option taps to
 * the price shown on the button and to the purchase request. A purchase first logs a click event,
 * then checks the balance and either opens recharge or asks the view model to buy.
 */
package party.store.ui

import app.store.actions.buyFrame
import app.store.actions.BuyFrameCallback
import app.route.RouteUri
import app.camera.showToast
import app.balance.AccountManager
import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.toFullUrl
import app.login2.VirtualUserModel
import app.party.PartyAvatarImage
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.composed.noRippleClickable
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * One pill-shaped duration choice that holds no state of its own; the caller decides whether it is
 * selected and updates that choice through onSelect.
 */
@Composable
fun PriceDayOption(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    text: String = "3 days",
    index: Int = 0,
    onSelect: (Int) -> Unit = {}
) {
    // Unselected labels use grey so that only the chosen option shows white text on the dark pill.
    val textColor = if (selected) Color.White else Color(0xFF909093)
    Column(
        modifier = modifier
            .height(31.dp)
            .composed {
                // highlights the chosen option
                if (selected) {
                    Modifier.background(Color(0xFF121212), RoundedCornerShape(16.dp))
                } else {
                    Modifier.background(Color(0xFFF5F5F5), RoundedCornerShape(16.dp))
                }
            }
            .noRippleClickable { onSelect.invoke(index) },
        verticalArrangement = Arrangement.Center
    ) {
        Text(text = text, modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            color = textColor,
            fontSize = 13.sp,
            fontWeight = if (selected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            })
    }
}

/**
 * Purchase card for a single frame; viewModel may be null, in which case the buy button only logs
 * the click and does nothing more.
 */
@Composable
fun FrameUi(
    data: FrameResource = FrameResource(),
    viewModel: StoreViewModel? = null,
    onDismiss: () -> Unit = {}
) {
    // Index into data.price_arr of the chosen duration, starting at the first entry; it is kept
    // across recompositions by remember.
    val selectDay = remember { mutableStateOf(0) }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        // previews have no logged-in user
        val avatarUrl = if (LocalInspectionMode.current) {
            ""
        } else {
            // The logged-in user's avatar is drawn inside the frame so the buyer sees how it will
            // look.
            VirtualUserModel.getUserInfo().avatar_url
        }
        Image(
            painter = painterResource(R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .noRippleClickable { onDismiss.invoke() }
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The frame's animation URL goes through toFullUrl before it is passed with the avatar
            // to PartyAvatarImage.
            PartyAvatarImage(
                Modifier
                    .padding(top = 44.dp)
                    .size(76.dp),
                data.animation_url.toFullUrl(),
                avatarUrl
            )
            Text(
                text = data.name,
                modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp),
                color = Color(0xFF121212),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // An empty event_name marks a purchasable item with price options; any non-empty name
            // switches the card to the event text and the OK button.
            if (data.event_name.length <= 0) {
                Row(
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // Each option's index equals its position in price_arr, which is the same
                    // index the buy button reads.
                    data.price_arr.forEachIndexed { index, price ->
                        val selected = selectDay.value == index
                        val day = price.day
                        // A day count of 1 gives "1 day" and 7 gives "7 days"; zero or negative
                        // counts also take the singular form.
                        val text = price.day.toString() + if (day <= 1) " day" else " days"
                        // Tapping an option stores its index, which recomposes the row highlight
                        // and the price on the button.
                        PriceDayOption(
                            selected = selected,
                            text = text,
                            index = index,
                            onSelect = { selectDay.value = it }
                        )
                    }
                }
            } else {
                Row(modifier = Modifier.padding(top = 14.dp, bottom = 12.5.dp)) {
                    Text(
                        text = data.event_name,
                        modifier = Modifier.padding(start = 2.dp),
                        color = Color(0xFF909093),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .widthIn(min = 200.dp)
                    .noRippleClickable {
                        // This is the same event_name test as the option row, so the button's role
                        // matches what the card shows above it.
                        if (data.event_name.length == 0) {
                            val event = EventBuilder("click")
                            event.setPageName("store_item_detail")
                            event.putString("action", "purchase")
                            event.putString("type", "frame")
                            event.putString("resource_key", data.unique_key ?: "")
                            // getOrNull falls back to 0 days and 0 gold if the index is outside
                            // price_arr, so logging never depends on the list being filled.
                            event.putInt(data.price_arr.getOrNull(selectDay.value)?.day ?: 0, "days")
                            event.putInt(data.price_arr.getOrNull(selectDay.value)?.price ?: 0, "gold")
                            event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                            event.track()
                            viewModel?.let { vm ->
                                val price = data.price_arr[selectDay.value].price
                                // A balance that has not loaded counts as 0. For example, a price
                                // of 300 against a balance of 250 shows the toast and opens the
                                // recharge page with the insufficient-gold source.
                                if (price > (AccountManager.balanceLiveData.value?.balance ?: 0)) {
                                    showToast("Your gold is not enough")
                                    RouteUri.buildUri("/recharge/buy").putExtra("source", "store_purchase_insufficient").start(context)
                                } else {
                                    // The first lambda asks for the frame at the chosen index. The
                                    // second builds a BuyFrameCallback with the same frame and
                                    // price and invokes it.
                                    vm.requestWithResult({ vm.buyFrame(data, selectDay.value) }, { BuyFrameCallback(vm, data, price).invoke() })
                                }
                            }
                        } else {
                            // Event cards have nothing to buy, so the button only closes the card.
                            onDismiss.invoke()
                        }
                    }
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button content follows the same event_name branch as its click handler.
                if (data.event_name.length == 0) {
                    Image(
                        painter = painterResource(R.mipmap.party_coin_big),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 6.dp)
                    )
                    Text(
                        text = data.price_arr[selectDay.value].price.toString(),
                        modifier = Modifier.padding(start = 2.dp),
                        color = Color(0xFF121212),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    // Event cards show a plain confirmation label instead of a coin price.
                    Text(
                        text = "OK",
                        modifier = Modifier.padding(start = 2.dp),
                        color = Color(0xFF121212),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

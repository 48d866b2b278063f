/*
 * Builds a purchase dialog card that previews a frame resource over the current user's avatar.
 * Below the preview it shows either the resource's event label or a row of duration chips, and a
 * bottom button. The remembered selectedIndex links the chips to the price on the button and to
 * the purchase request. With no event name, the button logs a click event and checks the gold
 * balance, then either sends the user to recharge or asks the view model to buy the card; with an
 * event name, it only calls onClick, like the close icon.
 */
package party.store.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import app.balance.AccountManager
import app.camera.setLoading
import app.camera.showToast
import app.camera.toFullUrl
import app.login2.VirtualUserModel
import app.party3.PartyRoomManager
import app.route.RouteUri
import app.store.actions.StoreViewModel
import app.store.frame.FrameMedia
import app.ui.composed.clickable
import analyse.EventBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.store.actions.BuyProfileCardCallback
import app.store.actions.buyProfileCard
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * Every parameter has a default, and when viewModel is null a purchase tap still logs the event
 * but starts no request.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PurchaseCard(
    resource: FrameResource = FrameResource(),
    viewModel: StoreViewModel? = null,
    onClick: () -> Unit = {}
) {
    // Holds the position in price_arr of the chosen duration and starts at 0. When event_name is
    // empty, price_arr needs at least one entry, because the button text and the purchase read
    // price_arr[selectedIndex] without a bounds check.
    var selectedIndex by remember {
        mutableStateOf(0)
    }
    val context = LocalContext.current
    // In inspection mode the avatar is an empty string, so VirtualUserModel is not queried while
    // rendering a preview.
    val avatar =
        if (LocalInspectionMode.current) "" else VirtualUserModel.getUserInfo().avatar_url
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(
                Color(0xFFFFFFFF),
                RoundedCornerShape(20.dp)
            )
    ) {
        // The close icon calls the same onClick that the button calls in event mode, so the caller
        // handles both taps the same way.
        Image(
            painter = painterResource(id = R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .clickable(onClick)
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Stacks the avatar over the frame preview: the frame starts 35dp from the top and the
            // avatar 47dp, so the 55dp ring sits 12dp inside the frame's 92dp height.
            Box {
                FrameMedia(
                    Modifier
                        .padding(start = 50.dp, top = 35.dp, end = 50.dp)
                        .height(92.dp)
                        .fillMaxWidth(),
                    resource
                )
                // Avatar inside a white ring, overlapping the frame preview
                Box(
                    modifier = Modifier
                        .padding(top = 47.dp)
                        .size(55.dp)
                        .background(Color.White, CircleShape)
                        .padding(1.5.dp)
                        .align(Alignment.TopCenter)
                ) {
                    // The avatar URL passes through toFullUrl before Glide loads it, and it is
                    // cropped to a circle.
                    GlideImage(
                        model = avatar.toFullUrl(),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 1.5.dp)
                            .height(52.dp)
                            .fillMaxWidth()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Text(
                text = resource.name,
                color = Color(0xFF121212),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 20.dp)
            )
            // A non-empty event_name switches the card into event mode: a plain label instead of
            // duration chips, and an OK button instead of a price.
            if (resource.event_name.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(top = 14.dp, bottom = 12.5.dp)
                ) {
                    Text(
                        text = resource.event_name,
                        color = Color(0xFF909093),
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(start = 2.dp)
                    )
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Each chip reports its own index back so the selection can move. The label
                    // uses "day" for values of 1 or less, so 1 gives "1 day" and 7 gives "7 days".
                    resource.price_arr.forEachIndexed { index, price ->
                        PriceDayOption(
                            index = index,
                            selected = selectedIndex == index,
                            text = "${price.day}${if (price.day <= 1) " day" else " days"}"
                        ) {
                            selectedIndex = it
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .widthIn(min = 200.dp)
                    .clickable {
                        // Purchasing happens only outside event mode; otherwise the button just
                        // forwards to onClick.
                        if (resource.event_name.isEmpty()) {
                            EventBuilder("click").apply {
                                setPageName("store_item_detail")
                                setPageElement("purchase")
                                putString("type", "profile_card")
                                putString("resource_key", resource.unique_key ?: "")
                                // The analytics fields use getOrNull and fall back to 0, so
                                // logging cannot throw even if the index is out of range.
                                putInt(resource.price_arr.getOrNull(selectedIndex)?.day ?: 0, "days")
                                putInt(resource.price_arr.getOrNull(selectedIndex)?.price ?: 0, "gold")
                                putString(
                                    "room_id",
                                    PartyRoomManager.getInstance().room?.room?.id ?: ""
                                )
                                track()
                            }
                            // Inside run, this is the view model, which is then handed to
                            // BuyProfileCardCallback.
                            viewModel?.run {
                                // Copies the index at tap time so that the request and the
                                // callback use the same selection.
                                val index = selectedIndex
                                val price = resource.price_arr[index].price
                                // The !! requires the balance LiveData to already hold a value; a
                                // null value throws here.
                                val balance = AccountManager.balanceLiveData.value!!
                                // Compares against the balance, for example a price of 300 with a
                                // balance of 250 shows the toast and opens the recharge route
                                // tagged with the store_purchase_insufficient source.
                                if (price > balance.balance) {
                                    showToast("Your gold is not enough")
                                    RouteUri.buildUri("/recharge/buy").putExtra("source", "store_purchase_insufficient").start(context)
                                } else {
                                    context.setLoading(false)
                                    // requestWithResult runs buyProfileCard for the resource and
                                    // captured index, then builds BuyProfileCardCallback from the
                                    // view model, resource and price and invokes it with the
                                    // result.
                                    requestWithResult({ buyProfileCard(resource, index) }, {
                                        BuyProfileCardCallback(this, resource, price).invoke()
                                    })
                                }
                            }
                        } else {
                            onClick.invoke()
                        }
                    }
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button content follows the same event_name switch as the click handler, so
                // the coin and price appear only when a tap would purchase.
                if (resource.event_name.isEmpty()) {
                    Image(
                        painter = painterResource(id = R.mipmap.party_coin_big),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 6.dp)
                    )
                    // Reads the price at selectedIndex, so the amount shown changes as soon as
                    // another chip is tapped.
                    Text(
                        text = resource.price_arr[selectedIndex].price.toString(),
                        color = Color(0xFF121212),
                        fontWeight = FontWeight.Bold,
                        fontSize = 19.sp,
                        modifier = Modifier.padding(start = 2.dp)
                    )
                } else {
                    // In event mode the button only confirms, so it shows OK instead of a price.
                    Text(
                        text = "OK",
                        color = Color(0xFF121212),
                        fontWeight = FontWeight.Bold,
                        fontSize = 19.sp,
                        modifier = Modifier.padding(start = 2.dp)
                    )
                }
            }
        }
    }
}

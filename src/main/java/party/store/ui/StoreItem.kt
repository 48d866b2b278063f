/*
 * Renders a store preview card for an entry-effect resource, showing its image and name, then
 * either day-length price options or an event label, and a bottom button. The chosen price option
 * is kept as an index in composable state, starting at 0. That index drives both the price shown
 * on the button and the purchase path. With no event name, tapping the button logs a click event
 * and, when a view model is given, either sends the user to recharge if the price exceeds the
 * balance or hands the purchase to the view model. With an event name, the button only dismisses.
 * A separate preview icon calls dimiss and then onFinish once the effect files are cached, and
 * otherwise starts preloading them.
 */
package party.store.ui

import app.ui.composed.noRippleClickable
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import com.zenretix.nearby.party.feature.store.Price
import app.balance.AccountManager
import app.camera.setLoading
import app.camera.showToast
import app.camera.toFullUrl
import app.route.RouteUri
import app.store.actions.StoreViewModel
import app.store.actions.buyRoomVehicleCoroutine
import app.store.actions.BuyRoomVehicleCallback
import app.ui.theme.ThemeColors
import app.party3.PartyRoomManager
import analyse.EventBuilder
import imageloader.ImagePreloader
import com.didi.drouter.router.Request

/**
 * The defaults let the card be built with no arguments. With a null viewModel, a priced tap still
 * logs the click but sends no purchase request.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun EffectPreviewItem(resource: FrameResource = FrameResource(), viewModel: StoreViewModel? = null, dimiss: () -> Unit = DefaultUnitAction.instance, onFinish: () -> Unit = DefaultUnitCallback.instance) {
    // Index into resource.price_arr for the chosen duration. remember keeps it across
    // recompositions at this call site, even when a different resource is passed in.
    var selectIndex by remember {
        mutableIntStateOf(0)
    }
    // The composition's Context, passed to the recharge route start and to setLoading.
    val activity = LocalContext.current


    // A 310dp white rounded card. Children stack in the Box, so the close and preview icons sit
    // over the column, placed by alignment and padding.
    Box(modifier = Modifier
        .width(310.dp)
        .background(Color.White, RoundedCornerShape(20.dp))) {

        // The top-right close icon calls dimiss with no ripple feedback.
        Image(
            painter = painterResource(id = R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 8.dp)
                .noRippleClickable { dimiss() }
        )

        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loads the image from its full URL, cropped to 230 by 184.5dp, with a faint
            // translucent fill shown while loading.
            GlideImage(
                model = resource.image_url.toFullUrl(),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(184.5.dp)
                    .width(230.dp)
                    .clip(RoundedCornerShape(6.55.dp)),
                contentScale = ContentScale.Crop,
                loading = placeholder(ColorPainter(Color(0x0A000000)))
            )
            // The name is kept to one line, capped at 227dp wide and ellipsized.
            Text(
                text = resource.name,
                color = ThemeColors.TextPrimary,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .widthIn(0.dp, 227.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // An empty event_name marks a purchasable item; a non-empty one shows the event text
            // instead of price options. The same check switches the button's click and label
            // below.
            if (resource.event_name.isEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // Builds one option per price entry. The label is singular only for day <= 1,
                    // so 1 gives "1 day", 0 gives "0 day" and 7 gives "7 days". Selecting an
                    // option writes its index back, which recomposes the price text on the button.
                    resource.price_arr.forEachIndexed { index: Int, price: Price ->
                        PriceDayOption(index = index, text = price.day.toString() + if (price.day <= 1) " day" else " days", selected = selectIndex == index, onSelect = {
                            selectIndex = it
                        })
                    }
                }
            } else {
                Row(modifier = Modifier.padding(top = 14.dp, bottom = 22.dp)) {
                    Text(
                        text = resource.event_name,
                        color = Color(0xFF909093),
                        modifier = Modifier
                            .padding(start = 2.dp),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 12.sp,
                    )
                }
            }

            Row(
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .widthIn(min = 200.dp)
                    .noRippleClickable {
                        // The purchase path runs only for priced items; event items just close the
                        // card.
                        if (resource.event_name.isEmpty()) {
                            val buidler = EventBuilder("click")
                            buidler.setPageName("store_item_detail")
                            buidler.setPageElement("purchase")
                            buidler.putString("type", "entryeffect")
                            buidler.putString("resource_key", resource.unique_key)
                            // Logs the days and gold of the chosen option, falling back to 0 when
                            // the index has no entry. The room id below falls back to an empty
                            // string when there is no current room.
                            buidler.putInt(resource.price_arr.getOrNull(selectIndex)?.day ?: 0, "days")
                            buidler.putInt(resource.price_arr.getOrNull(selectIndex)?.price ?: 0, "gold")
                            buidler.putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                            // The event is tracked before any balance check. It is therefore
                            // logged even when the user is sent to recharge or the viewModel is
                            // null.
                            buidler.track()

                            if (viewModel != null) {
                                val price = resource.price_arr[selectIndex].price
                                // Compares the chosen price with the current balance. For example,
                                // price 500 against balance 300 shows the toast and opens
                                // /recharge/buy with source store_purchase_insufficient.
                                if (price > AccountManager.balanceLiveData.value!!.balance) {
                                    showToast("Your gold is not enough")
                                    (RouteUri.buildUri("/recharge/buy").putExtra("source", "store_purchase_insufficient") as Request)
                                        .start(activity)
                                } else {
                                    setLoading(activity, false)
                                    // Runs buyRoomVehicleCoroutine for the chosen index through
                                    // requestWithResult. The second lambda invokes
                                    // BuyRoomVehicleCallback with the price checked above.
                                    viewModel.requestWithResult({ viewModel.buyRoomVehicleCoroutine(resource, selectIndex) }, { BuyRoomVehicleCallback(viewModel, resource, price).invoke() })
                                }
                            }
                        } else {
                            dimiss()
                        }
                    }
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label mirrors the click branch: a coin icon and the chosen price for priced
                // items, and "OK" for event items.
                if (resource.event_name.isEmpty()) {
                    Image(
                        painter = painterResource(id = R.mipmap.party_coin_big),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 6.dp)
                    )
                    Text(
                        text = resource.price_arr[selectIndex].price.toString(),
                        color = Color(0xFF121212),
                        modifier = Modifier.padding(start = 2.dp),
                        fontWeight = FontWeight.Bold,
                        fontSize = 19.sp
                    )
                } else {
                    Text(
                        text = "OK",
                        color = Color(0xFF121212),
                        modifier = Modifier.padding(start = 2.dp),
                        fontWeight = FontWeight.Bold,
                        fontSize = 19.sp
                    )
                }
            }
        }

        // The preview icon overlays the card; top padding 179dp places it inside the image area,
        // which spans 24dp to 208.5dp from the top.
        Image(
            painter = painterResource(id = R.drawable.icon_effect_preview),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 179.dp, end = 25.dp)
                .noRippleClickable {
                    // Preview only when every given effect resource is already cached; otherwise start loading it
                    val loaded = (resource.extra_uri.length == 0 || ImagePreloader.getCachedFile(resource.extra_uri) != null) &&
                            (resource.animation_url.length == 0 || ImagePreloader.getCachedFile(resource.animation_url) != null)
                    // Closes the card first, then calls onFinish, in that order.
                    if (loaded) {
                        dimiss()
                        onFinish()
                    } else {
                        // Both URLs are passed to preload even if one is empty or already cached.
                        // A later tap re-checks the cache before allowing the preview.
                        ImagePreloader.preload(resource.extra_uri, "")
                        ImagePreloader.preload(resource.animation_url, "")
                        showToast("resource loading")
                    }
                }
        )
    }

}

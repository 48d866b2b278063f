/*
 * Builds a store detail card for a room theme: a preview, the theme name, and then one of two
 * endings. Without an event there are selectable rental periods and a gold purchase button; with a
 * limited event there is the event's name and an OK button that closes the card. The preview plays
 * a cached PAG animation file when one exists, and otherwise Glide loads the static image. A
 * purchase click records a tracking event. When a view model is given, it then either sends the
 * user to recharge, if the selected price exceeds the gold balance, or starts the buy request
 * through the view model. The selected period is a position in price_arr, shared by the option
 * row, the button label, tracking and the purchase call.
 */
package party.store.ui

import app.store.actions.buyRoomThemeCoroutine
import app.store.actions.BuyRoomThemeCallback
import app.route.RouteUri
import app.camera.showToast
import app.balance.AccountManager
import androidx.compose.ui.text.font.FontWeight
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.view.View
import androidx.compose.ui.viewinterop.AndroidView
import analyse.EventBuilder
import app.files.AppLog
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.composed.appClickable
import app.camera.fullImageUrl
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader
import org.libpag.PAGImageView

/**
 * 商城房间主题详情弹窗
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun StoreThemeItem(
    resource: FrameResource = FrameResource(),
    viewModel: StoreViewModel? = null,
    onClick: () -> Unit = {}
) {
    // The top-right close icon and the event-mode OK button both call this, so either path runs
    // the caller's onClick.
    var closeAction = onClick
    val context = LocalContext.current
    // Starts at the first entry of resource.price_arr. The option row, button label, tracking and
    // purchase all read it, so it must stay a valid position in price_arr.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // The store view model keeps no request-loading state, so this stays false.
    val isLoading = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        Image(
            painter = painterResource(R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .appClickable { closeAction() }
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val animationUrl = resource.animation_url

            // The preload request is made during composition while isLoading is false, before the
            // cache lookup below.
            if (!isLoading.value) {
                AppLog.logMessage("StoreRoomThemeItemDialog", "file is null")
                ImagePreloader.preload(animationUrl, "")
            }

            // The PAG animation is used only when the cache returns a file that exists on disk. A
            // null or missing file falls back to the static Glide image in the same 120 by 207.5
            // dp frame.
            val file = ImagePreloader.getCachedFile(animationUrl)
            if (file != null && file.exists()) {

                AndroidView(
                    factory = { ctx ->
                        PAGImageView(ctx).apply {
                            setPath(file?.absolutePath)
                            setScaleMode(3)
                            // The listener is registered with the view tree observer only while
                            // the view is attached and is removed on detach, so later layout
                            // passes no longer reach it. Each attached pass with a nonzero size
                            // calls play again.
                            val listener = PagAutoPlayListener(this)
                            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) { v.viewTreeObserver.addOnGlobalLayoutListener(listener) }
                                override fun onViewDetachedFromWindow(v: View) { v.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
                            })
                        }
                    },
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .height(207.5.dp)
                        .width(120.dp)
                        .background(Color(0x0A000000), RoundedCornerShape(6.55.dp))
                        .clip(RoundedCornerShape(6.55.dp)),
                    update = NoOpImageViewAction.instance
                )
            } else {

                GlideImage(
                    model = fullImageUrl(resource.image_url),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .height(207.5.dp)
                        .width(120.dp)
                        .clip(RoundedCornerShape(6.55.dp)),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(ColorPainter(Color(0x0A000000)))
                )
            }
            Text(
                text = resource.name,
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFF121212),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            if (resource.event_name.isEmpty()) { // 如果没有属于限定活动，默认展示价格
                Row(
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // Each option passes its own position, and tapping one stores it in
                    // selectedIndex. That recomposes the highlighted option and the price shown on
                    // the button.
                    resource.price_arr.forEachIndexed { index, price ->
                        val key = index
                        // Day counts of one or less take the singular, so 1 gives "1 day", 0 gives
                        // "0 day" and 7 gives "7 days".
                        PriceDayOption(
                            index = index,
                            selected = (selectedIndex.intValue == key),
                            text = "${price.day}${if (price.day <= 1) " day" else " days"}"
                        ) {
                            selectedIndex.intValue = it
                        }
                    }
                }
            } else {  // 如果属于限定活动，展示限定活动名称
                Row(
                    modifier = Modifier.padding(top = 14.dp, bottom = 12.5.dp)
                ) {
                    Text(
                        text = resource.event_name,
                        modifier = Modifier.padding(start = 2.dp),
                        color = Color(0xFF909093),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // The background and the minimum width of 200 dp come before appClickable, and the
            // inner padding comes after it, so the whole padded pill responds to taps.
            Row(
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .widthIn(min = 200.dp)
                    .appClickable {
                        // Without an event the click is a purchase; with an event it only closes
                        // the card.
                        if (resource.event_name.isEmpty()) {
                            EventBuilder("click").apply {
                                setPageName("store_item_detail")
                                putString("action", "purchase")
                                putString("type", "theme")
                                putString("resource_key", resource.unique_key)
                                // Days and gold come from the selected option. getOrNull makes an
                                // out-of-range position record 0 instead of throwing.
                                putInt(resource.price_arr.getOrNull(selectedIndex.intValue)?.day ?: 0, "days")
                                putInt(resource.price_arr.getOrNull(selectedIndex.intValue)?.price ?: 0, "gold")
                                // This is empty when the room manager has no current room or room
                                // id.
                                putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")

                                track()
                            }

                            // With no view model, a purchase click only sends the tracking event.
                            viewModel?.let { vm ->
                                val price = resource.price_arr[selectedIndex.intValue].price
                                // A missing balance counts as 0, so any positive price then goes
                                // to recharge. For example, price 300 with balance 200 shows the
                                // toast and opens the recharge page with source
                                // store_purchase_insufficient, while price 200 with balance 200
                                // goes on to buy.
                                if (price > (AccountManager.balanceLiveData.value?.balance ?: 0)) {
                                    showToast("Your gold is not enough")
                                    RouteUri.buildUri("/recharge/buy").putExtra("source", "store_purchase_insufficient").start(context)
                                } else {
                                    // The first lambda runs the purchase for the selected option.
                                    // The second builds the result callback with the price checked
                                    // above, so the callback works with the amount that passed the
                                    // balance check.
                                    vm.requestWithResult({ vm.buyRoomThemeCoroutine(resource, selectedIndex.intValue) }, {
                                        BuyRoomThemeCallback(vm, resource, price).invoke()
                                    })
                                }
                            }
                        } else {
                            closeAction()
                        }
                    }
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label follows the same branch as the click handler: the selected price with
                // a coin icon for purchases, or OK for event themes.
                if (resource.event_name.isEmpty()) {
                    Image(
                        painter = painterResource(R.mipmap.party_coin_big),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 6.dp)
                    )
                    Text(
                        text = resource.price_arr[selectedIndex.intValue].price.toString(),
                        modifier = Modifier.padding(start = 2.dp),
                        color = Color(0xFF121212),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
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

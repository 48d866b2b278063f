/*
 * Shows one gift from the record view model's gift list as a bottom sheet card and lets the user
 * page through the gifts and send or light the current one. The list comes from a collected state
 * flow, and a remembered index picks the gift shown. Arrow buttons and vertical drags on the image
 * both move that index within bounds. The action button either selects the gift in the party gift
 * view model, opens a confirmation dialog, or shows a toast. A lifecycle observer is attached
 * while the view is in composition.
 */
package app.gift.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import app.camera.largeImageUrl
import app.camera.showToast
import app.files.DialogUtils
import app.party.gift.PartyGiftViewModel
import app.ui.composed.clickableItem
import app.ui.theme.ThemeColors
import app.util.DensityUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R

@OptIn(ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class)
@Composable
fun GiftRecordItemView(
    giftRecordViewModel: GiftRecordViewModel,
    partyGiftViewModel: PartyGiftViewModel,
    onSent: (() -> Unit)? = null
) {
    // Reading through the delegated state recomposes the card whenever the flow emits a new gift
    // list.
    val state by giftRecordViewModel.giftWallsState.collectAsState()
    // Nothing is drawn for an empty list, and the index below is only created once the list has
    // items.
    if (state.items.isEmpty()) return
    // The remember has no key, so the starting page is read from the view model once; later
    // changes to page do not move the shown gift.
    val index = remember { mutableIntStateOf(giftRecordViewModel.page) }
    val gift = state.items[index.intValue]
    // The drag threshold is 100dp turned into pixels, because drag amounts arrive in pixels.
    val offsetThreshold = DensityUtils.dp2px(100f)
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Start and end share x = 0, so the gradient runs purely top to bottom, and the infinite end
    // stretches it over the whole height.
    val gradient = Brush.linearGradient(
        colors = listOf(Color(0xFFFFF7D8), Color(0xFFFFFFFF)),
        start = Offset(0f, 0f), // 渐变起点 (左上角)
        end = Offset(0f, Float.POSITIVE_INFINITY) // 渐变终点 (下方)
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(gradient, RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The flag is captured at composition, and the click still checks it before
                // stepping back, so the index cannot go below 0.
                val enabled = index.intValue > 0
                IconButton(onClick = { if(enabled) index.intValue-- }, enabled = enabled) {
                    Image(
                        painter = painterResource(R.mipmap.icon_gift_pre),
                        contentDescription = "Previous Gift",
                        modifier = Modifier
                            .size(27.dp)
                            .alpha(if (state.items.size > 1 && enabled) 1f else 0f) )
                }
                GlideImage(
                    model = gift.image_url.largeImageUrl(),
                    contentDescription = "Current Gift Image",
                    modifier = Modifier
                        .padding(start = 62.dp, end = 62.dp)
                        .size(130.dp)
                        .pointerInput(Unit) {
                            // Dragging vertically past the threshold switches to the previous or next gift
                            var totalY = 0f
                            // A positive drag amount is downward, so dragging down goes back and
                            // dragging up goes forward.
                            detectVerticalDragGestures { _, dragAmount ->
                                totalY += dragAmount
                                // At a density of 3 the threshold is 300px: drags adding up to
                                // +310 step back one gift and clear the total, so a long drag
                                // steps once per 300px.
                                if (totalY > offsetThreshold) {
                                    if(index.intValue > 0){
                                        index.intValue--
                                    }
                                    totalY = 0f
                                } else if (totalY < -offsetThreshold) {
                                    // This bound check stops the index at the last item, matching
                                    // the next arrow's rule.
                                    if(index.intValue < state.items.size - 1){
                                        index.intValue++
                                    }
                                    totalY = 0f
                                }
                            }
                        },
                    contentScale = ContentScale.Crop)
                // The next arrow follows the same rule as the previous one, enabled only while a
                // later gift exists.
                val nextEnabled = index.intValue < state.items.size - 1
                IconButton(onClick = { if(nextEnabled) index.intValue++ }, enabled = nextEnabled) {
                    Image(
                        painter = painterResource(R.mipmap.icon_gift_next),
                        contentDescription = "Next Gift",
                        modifier = Modifier
                            .size(27.dp)
                            .alpha(if (state.items.size > 1 && nextEnabled) 1f else 0f))
                }
            }
            // A single line with a marquee lets a long gift name scroll instead of wrapping.
            Text(text = gift.name, modifier = Modifier.padding(start = 7.5.dp, top = 4.dp, end = 7.5.dp).basicMarquee(), color = ThemeColors.Tertiary, fontSize = 18.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Row(modifier = Modifier.padding(start = 7.5.dp, top = 4.dp, end = 7.5.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
                Image(painter = painterResource(R.mipmap.party_coin), contentDescription ="Party Coin" , modifier = Modifier.size(14.dp))
                Text(text = gift.price.toString(), modifier = Modifier.padding(start = 2.dp), color = Color(0xFFFDB004), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            // Alpha keeps this hint's space in the layout, so the button does not shift when the
            // gift's count changes from 0.
            Text(text = "It hasn't been lit up yet", modifier = Modifier.padding(top = 17.5.dp).align(Alignment.CenterHorizontally).alpha(if(gift.num == 0) 1f else 0f), color = Color(0xFF909093), fontSize = 12.sp, fontWeight = FontWeight.Normal)
            // Only the colours depend on this flag; the row stays clickable either way, and the
            // last branch of the click handles a gift that can't be sent.
            val buttonEnabled = gift.is_show || gift.send_when_unshow
             Row(modifier = Modifier
                 .padding(top = 11.5.dp, bottom = 33.dp)
                 .size(260.dp, 54.dp)
                 .background(if (buttonEnabled)  Color(0xFFFDC604) else Color(0xFFE9E9E9), RoundedCornerShape(27))
                 .clickableItem {
                     // A gift on the shelf is selected right away, and onSent runs so the caller
                     // can react without waiting for a dialog.
                     if(gift.is_show){
                         partyGiftViewModel.selectGift(context, gift)
                         onSent?.invoke()
                     }else if(gift.send_when_unshow){
                         // Gifts off the shelf can still be sent after a confirmation, which is
                         // told twice the price (a price of 50 passes 100).
                         val dialog = GiftSendConfirmDialog()
                         // The action carries the context, gift, view model and callback, so the
                         // dialog can send the gift later without reaching back into this view.
                         dialog.sendAction = GiftSendAction(context, gift, partyGiftViewModel, onSent)
                         dialog.arguments = bundleOf(
                             "giftPrice" to gift.price * 2
                         )
                         DialogUtils.showDialog(context, dialog)
                     }else{
                         // Gifts with neither flag set end here, with a toast instead of a send.
                         showToast("This gift does not currently support sending")
                     }
                 }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
                 // The label asks to send once the gift has a count above 0, and asks to light it
                 // while the count is 0.
                 Text(text = if(gift.num > 0) "Send gifts" else "Lit this gift", color = if(buttonEnabled)  ThemeColors.Tertiary else Color(0xFF909093), fontSize = 19.sp, fontWeight = FontWeight.Medium)
             }
        }
    }
    // Keyed on the lifecycle owner, the same observer is removed and added again if the owner
    // changes. It is also removed when this view leaves composition.
    DisposableEffect(lifecycleOwner){
        val observer = ResumeObserver
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

}

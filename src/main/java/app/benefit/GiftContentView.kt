/*
 * Shows a gift-picking panel: a tip row with a help icon above a four-column grid of gift cells,
 * with GiftCountPopup drawn over the grid. GiftContentView picks one GiftSelectionModel from
 * PartyGiftViewModel by tab type, starts that tab's gift load once, and observes the model's
 * sorted list and tip text. Each GiftItem cell observes the same model's selectedGift to decide
 * its highlight, and writes back to it when tapped. The bag tab shares an empty check and a help
 * link with the selection held in viewModel.selectedState.
 */
package app.benefit

import app.ui.composed.noRippleClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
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
import app.camera.observeAsStateOrCurrent
import app.camera.toSignedUrl
import app.party.gift.LoadBagGiftsCoroutine
import app.party.gift.LoadNormalGiftsContinuation
import app.party.gift.LoadRingGiftsContinuation
import app.party.gift.NormalGiftListCallback
import app.party.gift.PartyGiftViewModel
import app.party.gift.SecondaryGiftListCallback
import app.party.gift.TertiaryGiftListCallback
import app.route.RouteUri
import app.admin.ui.iconTextLabel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.Gift
import gift.GiftSelectionModel

/**
 * Renders one gift tab. Type 1 reads bagState, type 2 goldState and any other value noneState.
 * With a null viewModel no list is observed, so neither the empty label nor the tip row appears,
 * only an empty grid and GiftCountPopup.
 */
@Composable
fun GiftContentView(modifier: Modifier = Modifier, type: Int = 0, viewModel: PartyGiftViewModel? = null) {
    val giftState = viewModel?.let {
        when (type) {
            1 -> it.bagState
            2 -> it.goldState
            else -> it.noneState
        }
    }

    // Until the LiveData delivers a value, the initial empty list is what gets drawn, so the empty
    // label can show briefly before a non-empty list replaces it.
    val gifts = giftState?.sortedGifts?.observeAsState(initial = emptyList())

    // The selection is read in two steps, first selectedState and then the selectedGift it holds;
    // the result is used only by the help icon to choose its page.
    val gift = viewModel?.selectedState?.observeAsState()
    val selectedGift = gift?.value?.selectedGift
    val selectedGiftState = selectedGift?.observeAsStateOrCurrent(gift?.value)
    val tip = giftState?.tipMessage?.observeAsState(initial = "")
    val context = LocalContext.current
    // Because the effect is keyed on Unit, the load runs once when this view enters composition; a
    // later change of type or viewModel does not start a new load.
    LaunchedEffect(Unit) {
        viewModel?.apply {
            when (type) {
                1 -> {
                    // The bag load is handed over as a lambda that builds and invokes
                    // LoadBagGiftsCoroutine, while the ring and normal loads pass continuation
                    // objects; each tab has its own callback.
                    requestWithResult({ LoadBagGiftsCoroutine(this).invoke() }, NormalGiftListCallback(this))
                }
                2 -> {
                    requestWithResult(LoadRingGiftsContinuation(this), TertiaryGiftListCallback(this))
                }
                else -> {
                    // Reuse the cached gifts if there are any, otherwise load them
                    val list = PartyGiftViewModel.giftsLiveData.value ?: emptyList()
                    // giftsLiveData sits on the PartyGiftViewModel companion, so a list loaded
                    // through any instance fills noneState here without a new request.
                    if (list.isNotEmpty()) {
                        noneState.setGifts(list)
                    } else {
                        requestWithResult(LoadNormalGiftsContinuation(this), SecondaryGiftListCallback(this))
                    }
                }
            }

        }
    }

    Column(modifier = modifier) {
        // In an IDE preview only the empty label is drawn, so no list, tip row or grid is composed
        // there.
        if (!LocalInspectionMode.current) {
            if (gifts?.value?.isEmpty() == true) {
                iconTextLabel(icon = R.drawable.party_music_empty_list, text = "All empty")
            } else {
                // The tip row appears only when the list has at least one gift, so an empty tab
                // shows just the label.
                if (gifts?.value?.isNotEmpty() == true) {
                    Row(
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp).height(36.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = tip?.value ?: "",
                            modifier = Modifier.weight(1f),
                            color = Color(0xFF707277),
                            fontSize = 11.sp)
                        Image(
                            painterResource(R.mipmap.icon_qa_grey),
                            contentDescription = "",
                            modifier = Modifier.noRippleClickable {
                                // Type 2 always opens the couple-rules page. Type 1 opens it only
                                // when the selected gift has resource_type 5, and otherwise opens
                                // the gift-and-charm page that every other type uses.
                                var link = when (type) {
                                    1 -> {
                                        if (selectedGiftState?.value?.resource_type == 5) {
                                            "https://h5.help.example/qa/index.html?immersion=1#/couple-rules"
                                        } else {
                                            "https://h5.help.example/qa/index.html?immersion=1&source=gift_menu#/gift-and-charm"
                                        }
                                    }
                                    2 -> {
                                        "https://h5.help.example/qa/index.html?immersion=1#/couple-rules"
                                    }
                                    else -> {
                                        "https://h5.help.example/qa/index.html?immersion=1&source=gift_menu#/gift-and-charm"
                                    }
                                }
                                // The chosen link goes to the "/web" route as its "url" extra.
                                RouteUri.buildUri("/web")
                                    .putExtra("url", link)
                                    .start(null)
                            }
                        )
                    }
                }
                // GiftCountPopup is drawn after the grid in the same full-size Box, so it lies on top
                // of the grid.
                Box(modifier = Modifier.fillMaxSize()) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 10.dp).fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The item count is the list size, or 0 when nothing is observed, and each
                        // cell reads the current list again by index.
                        items(gifts?.value?.size ?: 0) { index ->
                            gifts?.value?.let { GiftItem(gift = it[index], giftState, viewModel = viewModel) }
                        }
                    }
                    GiftCountPopup(modifier = Modifier.fillMaxSize(), viewModel = viewModel)
                }
            }
        } else {
            iconTextLabel(icon = R.drawable.party_music_empty_list, text = "All empty")
        }
    }
}

/**
 * Draws one grid cell. It is highlighted when its unique_key matches the model's selected gift, it
 * shows badges according to the model's type, and it ends with a price row. A tap selects the gift
 * in the model and empties viewModel.giftCounts, even when that gift was already selected.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun GiftItem(gift: Gift = Gift(), giftState: GiftSelectionModel? = null, viewModel: PartyGiftViewModel? = null) {
    val selectedGiftState =
        giftState?.selectedGift?.observeAsState(initial = Gift())
    // The match is by unique_key rather than by object, so a freshly loaded copy of the selected
    // gift stays highlighted.
    val selected = selectedGiftState?.value?.unique_key == gift.unique_key
    Column(
        modifier = Modifier.fillMaxSize()
            .background(if (selected) Color(0xFF242527) else Color.Transparent, RoundedCornerShape(8.dp))
            .border(0.5.dp, if (selected) Color.White.copy(alpha = 0.1f) else Color.Transparent, RoundedCornerShape(8.dp))
            .noRippleClickable {
                giftState?.selectGift(gift)
                // This runs after the selection has been written to giftState.
                viewModel?.giftCounts?.value = emptyList()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            GlideImage(
                model = gift.image_url.toSignedUrl(),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center).padding(start = 10.dp, end = 10.dp).size(65.dp)
            )
            // The corner mark appears only when the model's type is 0 and corner_mark is not
            // empty.
            if (gift.corner_mark.isNotEmpty() && giftState?.type == 0) {
                GlideImage(
                    model = gift.corner_mark.toSignedUrl(),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.TopEnd).padding(end = 5.dp).wrapContentWidth().height(16.dp)
                )
            }
            // The count badge appears only when the model's type is 1 and num is above 0. Counts
            // above 99 are capped, so num 150 reads "99+" and num 99 reads "99".
            if (gift.num > 0 && giftState?.type == 1) {
                Text(
                    text = if (gift.num > 99) "99+" else gift.num.toString(),
                    modifier = Modifier.background(Color(0xFFF25555), RoundedCornerShape(9.dp))
                        .padding(5.5.dp, 2.dp, 5.5.dp, 2.dp),
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The name stays on one line. When a marquee is not scrolling it, a long name is cut off
        // with an ellipsis.
        Text(
            text = gift.name,
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier.padding(start = 10.dp, end = 10.dp).composed {
                // The selected gift scrolls its name right away, the others only while focused
                if (selected) {
                    Modifier.basicMarquee(animationMode = MarqueeAnimationMode.Immediately)
                } else {
                    Modifier.basicMarquee(animationMode = MarqueeAnimationMode.WhileFocused)
                }
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // When the model's type is 1 and the gift has resource_type 5, the coin price is shown
        // only for a price above 0. Every other case always shows the price, even when it is 0.
        if (giftState != null && giftState.type == 1 && gift.resource_type == 5) {
            if(gift.price > 0) {
                Row(
                    modifier = Modifier.padding(top = 1.dp, bottom = 5.5.dp)) {
                    Image(
                        painterResource(R.mipmap.party_coin),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 4.dp).size(14.dp)
                    )
                    Text(
                        text = gift.price.toString(),
                        modifier = Modifier.padding(start = 2.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }else{
                // When no price is shown, an empty row 22 dp high takes the place of the price
                // row, so the cell keeps space below the name.
                Row(
                    modifier = Modifier.height(22.dp)) {
                }
            }
        }else{
            // This price row is the same as the one above, without the check for a price above 0.
            Row(
                modifier = Modifier.padding(top = 1.dp, bottom = 5.5.dp)) {
                Image(
                    painterResource(R.mipmap.party_coin),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 4.dp).size(14.dp)
                )
                Text(
                    text = gift.price.toString(),
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

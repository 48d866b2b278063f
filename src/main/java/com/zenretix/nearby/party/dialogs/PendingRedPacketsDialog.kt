/*
 * Shows pending red packets as a horizontally paged row of cards inside a RedPacketRainDialog,
 * reading the packet list, page count, grab count and per-packet countdowns from the dialog's view
 * model. PendingRedPacketsScreen collects that state, dismisses the dialog when there are no items
 * or the count reaches zero, and opens the pager on the page given by the grab count. Each page
 * passes its index and list item to RedPacketCard. RedPacketCard uses the same index to pick a
 * countdown flow and draws sender, blessing, coins and an mm:ss timer.
 */
package com.zenretix.nearby.party.dialogs

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketListState
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import com.zenretix.nearby.party.entity.RedPacketList
import app.camera.avatarUrl
import app.ui.composed.noRippleClickable
import com.blankj.utilcode.util.SizeUtils
import app.party.ui.RedPacketRainDialog
import app.ui.theme.ThemeColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PendingRedPacketsScreen(
    dialog: RedPacketRainDialog? = null
) {
    // Without a dialog or view model, each value falls back to a remembered default; here that is
    // an empty list, which the check below turns into an immediate return.
    val redPacketListState = dialog?.viewModel?.packetListState?.collectAsState() ?: remember { mutableStateOf(
        RedPacketListState<RedPacketList>()
    ) }
    // Packet count sets the page count on its own, apart from the list size; observeAsState gives
    // the LiveData's current value, which may be null.
    val redPacketCount = dialog?.viewModel?.packetCount?.observeAsState() ?: remember { mutableIntStateOf(0) }


    val grabCount = dialog?.viewModel?.grabCount?.observeAsState() ?: remember { mutableIntStateOf(0) }


    // With no items the dialog is asked to dismiss and composition stops here, so neither the
    // pager nor the LaunchedEffect below is composed.
    if (redPacketListState.value.items.isEmpty()) {
        dialog?.dismiss()
        return
    }

    // The start page is the grab count, with null read as 0 and negatives clamped to 0: -1 starts
    // at page 0 and 2 at page 2. The pageCount lambda re-reads redPacketCount, so the pager
    // follows later changes.
    val pagerState = rememberPagerState(
        (grabCount.value ?: 0).let{index ->
            if(index < 0) 0 else index
        },
        pageCount = { redPacketCount.value!! }
    )
    // The pager is only composed when there is at least one page.
    if (pagerState.pageCount > 0) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable(onClick = {
                    dialog?.dismissAllowingStateLoss()
                }),
            contentPadding = PaddingValues(horizontal = 37.5.dp),
            pageSpacing = 12.dp
        ) { page: Int ->
            runCatching {
                // Any exception thrown while composing this page, such as items[page] going out of
                // range when the packet count is larger than the list, is caught and logged with
                // its message instead of propagating.
                Card(modifier = Modifier
                    .fillMaxWidth()
                    .height(324.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White, RoundedCornerShape(20.dp))){
                    // The page number doubles as the card index, which ties each item to the
                    // countdown flow at the same position.
                    RedPacketCard( page,redPacketListState.value.items[page], dialog?.viewModel, pagerState, dialog)
                }
            }.onFailure { e ->
                Log.e("PendingRedPacketsDialog", "页面渲染异常 " + e.message)
            }

        }
    }

    // Keyed on the packet count, so it reruns on each change; only an exact 0 dismisses, and a
    // null count does not.
    LaunchedEffect(redPacketCount.value) {
        if (redPacketCount.value == 0) {
            dialog?.dismissAllowingStateLoss()
        }
    }
}

/**
 * Renders one red packet card. It returns early unless the view model has a countdown flow at this
 * index, so with no view model nothing is drawn.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun RedPacketCard(
    index: Int = 0,
    redPacket: RedPacketList? = null,
    viewModel: RedPacketRainViewModel? = null,
    pagerState: PagerState? = null,
    dialog: RedPacketRainDialog? = null
) {
    if ( (viewModel?.countdownFlow?.size?:0) <= index) {
        return
    }

    // The value reads 0 until the flow first emits. Without a flow it stays at a fixed remembered
    // 0.
    val countdown by viewModel?.countdownFlow?.get(index)?.collectAsState(0L) ?: remember {
        mutableLongStateOf(0L)
    }

    // The context is taken during composition so the avatar click handler can open the member
    // dialog later.
    val context = LocalContext.current

    // Empty click handler keeps taps on the card from reaching the pager's dismiss click
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFFFFCF2), RoundedCornerShape(20.dp))
        .noRippleClickable(onClick = {})) {
        // The background artwork spans the card width at the top. It is drawn first, so the close
        // icon and column paint over it.
        Image(
            painter = painterResource(id = R.drawable.red_packet_card_bg),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopStart)
            ,
            contentScale = ContentScale.FillWidth
        )

        //浮层
        Image(
            painter = painterResource(id = R.drawable.icon_close_grey_transparent),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp)
                .size(24.dp)
                .noRippleClickable(onClick = {
                    dialog?.dismissAllowingStateLoss()
                })

        )

        // The column fills the width and centres each block horizontally, stacking them from the
        // icon down to the timer.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(
                painter = painterResource(id = R.mipmap.icon_red_packet),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 0.dp, top = 28.dp)
                    .size(83.dp)
            )

            // The shape's rectangle converts 49 by 8 dp to pixels with SizeUtils.dp2px, the same
            // size as the box, so the translucent fill covers the whole bar.
            Box(
                modifier = Modifier
                    .width(49.dp)
                    .height(8.dp)
                    .background(
                        Color(0x17000000),
                        GenericShape { size, _ ->
                            addRect(Rect(0.0f, 0.0f, SizeUtils.dp2px(49.0f).toFloat(), SizeUtils.dp2px(8.0f).toFloat()))
                        }
                    )
            )

            Row(
                modifier = Modifier.padding(top = 16.dp).wrapContentWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar URL passes through the avatarUrl extension. Loading and failure both
                // show the same faint grey fill.
                GlideImage(
                    model = redPacket?.user_info?.avatar_url?.avatarUrl(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(29.dp)
                        .clip(CircleShape)
                        .noRippleClickable(onClick = {
                            redPacket?.user_info?.virtual_id?.let {
                                // The member dialog opens only when the sender has a virtual_id;
                                // otherwise the tap does nothing.
                                MemberInfoDialog.Launcher.show(context, it)
                            }
                        })
                    ,
                    contentScale = ContentScale.Crop,
                    loading = placeholder(ColorPainter(Color(0x11000000))),
                    failure = placeholder(ColorPainter(Color(0x11000000)))
                )

                // The sender's nickname is inserted into the localized format string. It is kept
                // to one line and ellipsized past 170 dp.
                Text(
                    text = String.format(
                        stringResource(R.string.party_red_packet_rain_sender_by),
                        redPacket?.user_info?.nickname
                    ),
                    color = ThemeColors.Tertiary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .widthIn(max = 170.dp)
                )
            }

            // The blessing shows an empty string when the details or the blessing are missing, and
            // is cut to one line at 257 dp.
            Text(
                text = redPacket?.red_packet_rain_details?.blessing?:"",
                color = ThemeColors.Secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(top = 12.5.dp)
                    .widthIn(max = 257.dp),
            )

            Row(
                modifier = Modifier.padding(top = 20.dp).wrapContentWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.party_coin),
                    contentDescription = "",
                    modifier = Modifier.size(27.dp)
                )
                // The coin amount is shown as text. When the details or coins are missing, the
                // literal text "null" is shown.
                Text(
                    text = redPacket?.red_packet_rain_details?.coins?.toString()?:"null",
                    color = Color(0xFFFDB004),
                    fontSize = 29.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 6.dp)
                )
            }

            // A rounded translucent pill sized to its content holds the clock icon and the
            // remaining time.
            Row(modifier = Modifier
                .padding(top = 21.dp)
                .height(32.dp)
                .wrapContentWidth()
                .background(Color(0x14000000), RoundedCornerShape(16.dp)), verticalAlignment = Alignment.CenterVertically){

                Image(
                    painter = painterResource(id = R.drawable.time_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 10.dp).size(20.dp),
                )

                // The countdown is in milliseconds and is truncated to whole seconds, then split
                // into minutes and seconds. For example 125000 becomes 125 s, shown as "02:05".
                // Minutes are not capped, so 3600000 shows "60:00".
                val startTime = countdown /1000
                val minutes = startTime/60
                val seconds = startTime%60
                Text(
                    text = "%02d:%02d".format(minutes,seconds),
                    color = ThemeColors.Tertiary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(start = 2.dp, end = 10.dp)
                )
            }
        }
    }
}

/*
 * Shows a recommended party room as a card at the top of the screen, read from the view model's
 * recommendPartyRoom LiveData, and draws nothing while that value is null. A one-time effect works
 * out tracking names from the current tab and logs an impression. It then slides the card in,
 * waits, and slides it out before asking the view model to dismiss it. One Animatable offset is
 * shared by three parts: the timed animations and the drag handler both write it, and a custom
 * layout modifier reads it to place the card vertically. Tapping "Enter now" logs a click, opens
 * the room route with the page and source picked by the effect, and dismisses the recommendation.
 */
package com.zenretix.nearby.app

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import app.di.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.camera.avatarUrl
import app.route.RouteUri
import analyse.EventBuilder
import app.ui.composed.onTap
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.roundToInt

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendRoomPopUpView (mainViewModel: MainViewModel?) {
    val context = LocalContext.current
    // A null view model gives a null State here, so the early return below covers both a missing
    // view model and a missing room.
    val recommendRoom = mainViewModel?.recommendPartyRoom?.observeAsState()
    // Nothing after this point runs while there is no room, so no effect starts until a room value
    // first appears.
    if (recommendRoom?.value == null) {
        return
    }

    // page and source start empty and are filled only by the effect below; both the click event
    // and the route read whatever they hold at tap time.
    val page = remember { mutableStateOf("") }
    val source = remember { mutableStateOf("") }
    val interactionSource = remember { MutableInteractionSource() }
    val avatarSize = 50.dp
    // 上滑超过该距离后松手即收起
    val density = LocalDensity.current
    // The value is negative because dragging up lowers the offset. At a density of 3, the 50dp
    // avatar is 150px, so the threshold is -150px.
    val dismissThreshold = -with(density) { avatarSize.toPx() }
    // 232dp is the 32dp top padding plus the 200dp card height. At this offset the card's bottom
    // edge sits at the Box's outer top.
    val hiddenOffset = -with(density) { 232.dp.toPx() }
    val coroutineScope = rememberCoroutineScope()
    // The offset starts at the hidden position, so the first frame places the card off-screen
    // before the entrance runs.
    val offset = remember { Animatable(hiddenOffset) }

    // The Unit key means this runs once for each time the popup enters composition, not again when
    // the room data changes.
    LaunchedEffect(Unit) {
        // 根据当前所在 Tab 做一次 impression 上报
        val activity = AppState.getMainActivity()
        // Without an activity, no impression is sent and page and source stay empty, but the
        // slide-in and auto-dismiss still run.
        if (activity != null) {
            val element: String
            val pageName: String
            // Each known tab sets its own source for the route and its own element and page names
            // for tracking.
            when (activity.tabHost().currentPage) {
                "home" -> {
                    source.value = "nearby_invite_popup"
                    element = "nearby_invite_enter_party"
                    pageName = "nearby"
                }
                "explore" -> {
                    source.value = "explore_invite_popup"
                    element = "explore_invite_enter_party"
                    pageName = "explore"
                }
                "im" -> {
                    source.value = "chats_invite_popup"
                    element = "chatlist_invite_enter_party"
                    pageName = "chat_list"
                }
                "me" -> {
                    source.value = "profile_invite_popup"
                    element = "profile_invite_enter_party"
                    pageName = "profile"
                }
                else -> {
                    // For any other tab, source is left empty, so the route receives an empty
                    // source.
                    element = ""
                    pageName = ""
                }
            }
            page.value = pageName

            val impression = EventBuilder("impr")
            impression.setPageName(page.value)
            impression.setPageElement(element)
            // A null room_id is reported as 0.
            impression.putLong(recommendRoom.value?.room_id ?: 0L, "room_id")
            impression.track()
        }

        // 入场动画：从屏幕上方平滑移入
        coroutineScope.launch {
            // join makes the effect wait for the slide-in, so the 10-second wait starts after it.
            // A drag's snapTo cancels this animation, which ends the job early and starts the wait
            // at once.
            offset.animateTo(0f, tween(durationMillis = 2000))
        }.join()

        // 停留展示一段时间后，自动收起
        delay(10000L)
        // The full unattended run is about 2s in, 10s shown and 2s out. The dismiss call is
        // reached only if the exit animation finishes; a drag during the exit cancels it first.
        coroutineScope.launch {
            offset.animateTo(hiddenOffset, tween(durationMillis = 2000))
            mainViewModel?.dismissRecommendRoom()
        }
    }

    Box(
        modifier = Modifier
            .padding(top = 32.dp)
            .fillMaxWidth()
            .draggable(
                state = rememberDraggableState { delta ->
                    coroutineScope.launch {
                        // Each delta is in pixels and is added with no clamp, so dragging down can
                        // push the card below its resting position of 0.
                        offset.snapTo(offset.value + delta)
                    }
                },
                orientation = Orientation.Vertical,
                interactionSource = interactionSource,
                onDragStopped = {
                    // 拖动结束：上滑超过阈值则收起，否则回到原位
                    coroutineScope.launch {
                        // At a density of 3, releasing at -200px is past -150px, so the card
                        // leaves over 2s and is dismissed. Releasing at -100px springs it back to
                        // 0 over 1s.
                        if (offset.value < dismissThreshold) {
                            offset.animateTo(hiddenOffset, tween(durationMillis = 2000))
                            mainViewModel?.dismissRecommendRoom()
                        } else {
                            offset.animateTo(0f, tween(durationMillis = 1000))
                        }
                    }
                }
            )
            .layout { measurable, constraints ->
                val placeable = measurable.measure(
                    Constraints(
                        minWidth = constraints.minWidth.coerceAtLeast(0),
                        maxWidth = constraints.maxWidth.coerceAtLeast(constraints.minWidth),
                        minHeight = constraints.minHeight.coerceAtLeast(0),
                        maxHeight = constraints.maxHeight.coerceAtLeast(constraints.minHeight)
                    )
                )
                // 按当前偏移量纵向摆放弹窗
                layout(placeable.width, placeable.height) {
                    // Placement reads offset.value, so animation frames move the card without
                    // changing the size the layout reports.
                    placeable.place(0, offset.value.roundToInt())
                }
            }
            .height(200.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.party_list_popup_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(modifier = Modifier.padding(start = 27.dp, top = 17.dp, end = 27.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box {
                    Box(
                        modifier = Modifier
                            .size(51.dp)
                            .background(Color.White, CircleShape)
                    ) {
                        // avatarUrl() is applied only when avatar_url is non-null; otherwise Glide
                        // gets a null model.
                        val avatarUrl = recommendRoom.value?.avatar_url?.avatarUrl()
                        GlideImage(
                            model = avatarUrl,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 0.5.dp)
                                .align(Alignment.TopCenter)
                                .size(avatarSize)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Only gender 0 gets the pink badge and the girl icon. Any other value,
                    // including null, gets the blue badge and the boy icon.
                    Row(
                        modifier = Modifier
                            .padding(top = 37.dp)
                            .background(
                                Color(if (recommendRoom.value?.gender == 0) 0xFFFF86B5 else 0xFF68B3FF),
                                RoundedCornerShape(10.dp)
                            )
                            .padding(3.dp, 2.dp, 3.dp, 2.dp)
                            .align(Alignment.BottomCenter),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(
                                if (recommendRoom.value?.gender == 0) R.mipmap.party_girl_icon_lite
                                else R.mipmap.party_boy_icon_lite
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(10.dp)
                        )
                        // A null age shows as empty text while the badge stays visible.
                        val age = recommendRoom.value?.age?.toString() ?: ""
                        Text(
                            text = age,
                            modifier = Modifier.padding(start = 2.dp),
                            color = Color.White,
                            fontSize = 9.sp
                        )
                    }
                }
                Column {
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Capping the width at 124dp and ellipsizing to one line keeps long names
                        // from pushing the tag and user count out of the row.
                        val nickname = recommendRoom.value?.nickname ?: ""
                        Text(
                            text = nickname,
                            modifier = Modifier
                                .padding(end = 6.5.dp)
                                .widthIn(0.dp, 124.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Column(
                            modifier = Modifier
                                .padding(end = 21.5.dp)
                                .border(0.5.dp, Color(0x96FFFFFF), RoundedCornerShape(9.dp))
                                .background(Color.Transparent, RoundedCornerShape(9.dp)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null rec_type falls back to the literal "peer".
                            val recType = recommendRoom.value?.rec_type ?: "peer"
                            Text(
                                text = recType,
                                modifier = Modifier.padding(6.dp, 2.dp, 6.dp, 2.dp),
                                color = Color.White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // The weighted spacer takes the rest of the row, pushing the play icon and
                        // user count to the right edge.
                        Spacer(Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.party_list_popup_play),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(12.dp),
                            contentScale = ContentScale.Crop
                        )
                        // A null user count shows as empty text.
                        val usersNum = recommendRoom.value?.room_users_num?.toString() ?: ""
                        Text(
                            text = usersNum,
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        text = "invite you join the room",
                        modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                        color = Color(0x96FFFFFF),
                        fontSize = 13.sp
                    )
                }
            }
            // The room name is limited to one ellipsized line, so the card's height stays fixed.
            val roomName = recommendRoom.value?.room_name ?: ""
            Text(
                text = roomName,
                modifier = Modifier.padding(top = 15.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 32.dp)
                    .onTap {
                        // The click is tracked before navigation, using the page chosen by the
                        // effect. It is empty if the tap comes before the effect ran or when the
                        // tab was unknown.
                        val click = EventBuilder("click")
                        click.setPageName(page.value)
                        click.setPageElement("enter_room")
                        click.putLong(recommendRoom.value?.room_id ?: 0L, "room_id")
                        click.track()

                        // A missing room_id sends an empty id string here, while the tracked event
                        // above records 0.
                        RouteUri.buildUri("/party/room")
                            .putExtra("id", recommendRoom.value?.room_id?.toString() ?: "")
                            .putExtra("source", source.value)
                            .start(context)
                        // The dismiss call runs right after navigation starts, not after the exit
                        // animation, so a tap skips the slide-out.
                        mainViewModel?.dismissRecommendRoom()
                    }
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFD7B0FF))),
                        RoundedCornerShape(28.dp)
                    )
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The padding on this text sets the size of the gradient pill, because the
                // surrounding Column has no size of its own.
                Text(
                    text = "Enter now",
                    modifier = Modifier.padding(29.dp, 13.dp, 29.dp, 13.dp),
                    color = Color(0xFF341570),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

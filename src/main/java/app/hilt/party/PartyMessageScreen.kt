/*
 * Composes the party messages page. It shows a horizontal row of recommended room cards above a
 * pull-to-refresh list of conversations, and the list can be headed by a reward-ad banner. All
 * data comes from one PartyMessageModel: rewardClaimState supplies the rooms, uiState the
 * conversations, loadingLiveData whether the banner shows, and conversationCache whether an ad may
 * be started. Each ON_RESUME of the hosting lifecycle refetches the conversations and requests the
 * video ad. Taps track an event and open a room route or a chat, and the banner either shows a
 * limit toast or tries a rewarded ad.
 */
package app.hilt.party

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.admin.ui.GenderBadge
import app.camera.avatarUrl
import app.camera.showToast
import app.camera.toFullUrl
import app.config2.ConfigReader
import app.files.DateFormats
import app.files.KvStore
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.party.PartyAvatarImage
import app.route.RouteUri
import app.ui.composed.noRippleClickable
import app.ui.theme.PrimaryTextColor
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.list.PartyChatFollowRoom
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel
import com.zenretix.nearby.party.list.viewmodels.VirtualConversation

/**
 * The party messages page: recommended rooms above the conversations of the virtual identity.
 */
@Composable
fun PartyMessageScreen(viewModel: PartyMessageModel) {
    PartyMessageContent(viewModel)
}

/**
 * With a null model the column still lays out, but the recommended row emits nothing, the list
 * falls back to an empty state, and the observer ignores resume events.
 */
@Composable
fun PartyMessageContent(partyMessageModel: PartyMessageModel? = null) {
    val lifecycleOwner = LocalLifecycleOwner.current
    Column(Modifier.fillMaxSize()) {
        PartyRecView(partyMessageModel)
        PartyMessageList(partyMessageModel)
    }
    // Observe the lifecycle while this content is in the composition
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            // Each return to the page reloads the conversations and the recommended rooms.
            if (event == Lifecycle.Event.ON_RESUME && partyMessageModel != null) {
                // Passes false, whereas the pull-to-refresh callback passes true.
                partyMessageModel.fetchConversations(false)
                PartyMessageModel.requestVideoAd(partyMessageModel)
            }
        }
        // The effect is keyed on lifecycleOwner, so a new owner disposes the old observer before a
        // new one is added. Removing it in onDispose stops resume reloads once this content leaves
        // the composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Without a model, a remembered empty PageListState of the same element type keeps PullRefreshBox
 * supplied, so the list renders empty rather than failing.
 */
@Composable
fun PartyMessageList(partyMessageModel: PartyMessageModel? = null) {
    val state = partyMessageModel?.uiState?.collectAsState()
        ?: remember { mutableStateOf(PageListState<VirtualConversation>()) }
    // observeAsState yields null before the LiveData has a value, so the banner appears only for
    // an explicit true, never for null or false.
    val rewardAd = partyMessageModel?.loadingLiveData?.observeAsState()?.value
    // The reward ad banner heads the list while the ad is on offer.
    val banner: (@Composable () -> Unit)? = if (rewardAd == true) {
        { RewardAdBanner(partyMessageModel) }
    } else null
    // A pull calls fetchConversations(true); each row receives its conversation and its position
    // in the list.
    PullRefreshBox(
        listState = state,
        onRefresh = { partyMessageModel?.fetchConversations(true) },
        header = banner,
    ) { conversation, index ->
        PartyConversationItem(conversation, index)
    }
}

/** One conversation of the virtual identity; a tap opens the chat. */
@Composable
fun PartyConversationItem(conversation: VirtualConversation, index: Int) {
    // info may be null, and each use falls back: empty frame and avatar URLs, and the conversation
    // id in place of the nickname.
    val info = conversation.info
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 15.dp)
            .noRippleClickable {
                // Opens the chat with the conversation id, the possibly null info and the
                // "party_message" source.
                ChatActivity.start(conversation.id, 2, info, "party_message")
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        PartyAvatarImage(
            modifier = Modifier.size(48.dp),
            frameUrl = info?.frame_uri.orEmpty(),
            url = info?.avatar_url.orEmpty()
        )
        // weight(1f) gives this column the width left between the 48dp avatar and the unread
        // badge, so long names and messages ellipsize instead of pushing the badge off the row.
        Column(Modifier.padding(start = 12.dp).weight(1f)) {
            Text(
                text = info?.nickname ?: conversation.id,
                color = PrimaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = conversation.lastMessageText(),
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFF909093),
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The badge is hidden at zero and capped in its text: 5 shows "5", while 150 shows "99+".
        val unread = conversation.unreadCount()
        if (unread > 0) {
            Text(
                text = if (unread > 99) "99+" else unread.toString(),
                modifier = Modifier
                    .background(Color(0xFFF25555), RoundedCornerShape(9.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                color = Color.White,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * Gives text only when origin.info is an EMConversation whose last message has a text body. A
 * missing last message, any other body type or any other info type all give an empty string.
 */
private fun VirtualConversation.lastMessageText(): String =
    (origin.info as? com.hyphenate.chat.EMConversation)?.lastMessage?.let {
        (it.body as? com.hyphenate.chat.EMTextMessageBody)?.message
    } ?: ""

/**
 * Uses the same cast as lastMessageText; any other info type counts as 0, which hides the badge.
 */
private fun VirtualConversation.unreadCount(): Int =
    (origin.info as? com.hyphenate.chat.EMConversation)?.unreadMsgCount ?: 0

/**
 * A 124 by 140dp recommended room card. onRoomPositioned runs on every global layout pass, not
 * just once, so callers see repeats. A tap tracks a click event and then opens the room route.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PartyFollowRoomCard(
    room: PartyChatFollowRoom = PartyChatFollowRoom(),
    index: Int = 0,
    onRoomPositioned: (PartyChatFollowRoom) -> Unit = EmptyRoomClick,
) {
    // Also used as the start padding, so neighbouring cards in the row are spaced by the same 15dp
    // as their corner radius.
    val cornerRadius = 15.dp
    Column(
        modifier = Modifier
            .padding(start = cornerRadius)
            .background(Color.White, RoundedCornerShape(cornerRadius))
            .border(3.dp, Color(0xFFF7F7F8), RoundedCornerShape(cornerRadius))
            .width(124.dp)
            .height(140.dp)
            .onGloballyPositioned { onRoomPositioned(room) }
            .noRippleClickable {
                val event = EventBuilder("click")
                event.setPageName("chat_list")
                event.setPageElement("chat_list_header_card")
                event.putString("other_user_id", room.user_id)
                // putInt takes the value first and the key second, the reverse of putString.
                event.putInt(room.room_users_num, "audience_num")
                event.putString("room_id", room.room_id)
                event.putString("tag", room.rec_type)
                // idx is the card's position in the recommended row.
                event.putInt(index, "idx")
                event.track()
                // from_uid falls back to 0 when user_id is not a number; an empty or non-numeric
                // id gives 0L.
                RouteUri.buildUri("/party/room")
                    .putExtra("id", room.room_id)
                    .putExtra("source", "message_rec_room")
                    .putExtra("from_uid", room.user_id.toLongOrNull() ?: 0L)
                    .start()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar with frame and a gradient overlay
        Box(Modifier.size(62.dp)) {
            PartyAvatarImage(Modifier.fillMaxSize(), room.frame_uri.toFullUrl(), room.avatar_url.avatarUrl())
            // Drawn after the avatar so it sits on top, darkening toward the bottom where the
            // white audience count is shown.
            Box(
                Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            )
            // Audience count at the bottom of the avatar
            Row(
                Modifier.align(Alignment.BottomCenter).padding(bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlideImage(model = R.mipmap.party_list_anim, contentDescription = "")
                Text(room.room_users_num.toString(), Modifier.padding(start = 3.dp), Color.White, 12.sp)
            }
        }
        // Name row with the gender and age tag
        Row(Modifier.padding(start = 6.dp, top = 4.dp, end = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the name ellipsize while the gender badge keeps its own width.
            Text(
                room.nameWithFlag, Modifier.weight(1f), PrimaryTextColor, 14.sp,
                fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis
            )
            GenderBadge(age = room.age, gender = room.gender, source = "party_message_rec_party")
        }
        // The same rec_type value is sent as "tag" in the click event.
        Text(room.rec_type, Modifier.padding(top = 5.dp), Color(0xFFB1B1BF), 12.sp)
    }
}

/**
 * Emits nothing when there is no model or the room list is empty.
 */
@Composable
fun PartyRecView(partyMessageModel: PartyMessageModel? = null) {
    // The recommended rooms are read from rewardClaimState.
    val roomsState = partyMessageModel?.rewardClaimState?.collectAsState() ?: return
    val rooms = roomsState.value.items
    // Nothing to show without recommended rooms
    if (rooms.isEmpty()) return
    // The rooms whose cards have been laid out.
    val positioned = remember { mutableStateOf(emptyList<PartyChatFollowRoom>()) }
    LazyRow(Modifier.padding(bottom = 18.dp)) {
        // The callback adds a room to positioned only if it is not already there, so repeated
        // layout passes leave one entry per room.
        items(rooms.size) { index ->
            PartyFollowRoomCard(rooms[index], index) { if (it !in positioned.value) positioned.value += it }
        }
    }
    // Reports an impression whenever the recommended rooms change
    LaunchedEffect(rooms) {
        // Keyed on the rooms list, so a recomposition with an equal list sends no new impression.
        // user_num is the number of rooms in the row.
        val event = EventBuilder("impr")
        event.setPageName("chat_list")
        event.setPageElement("chat_list_header")
        event.putInt(rooms.size, "user_num")
        event.track()
    }
}

/**
 * Both the banner tap and the close button return at once without a model.
 */
@Composable
fun RewardAdBanner(partyMessageModel: PartyMessageModel? = null) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .noRippleClickable {
                val model = partyMessageModel ?: return@noRippleClickable
                // conversationCache is what provides isReady and tryShowRewardedAd here.
                val adManager = model.conversationCache
                // Cleared before anything else, including the limit toast, so further taps do
                // nothing until it is set true again.
                if (adManager.isReady) {
                    adManager.isReady = false
                    // Only an explicit false shows the limit toast.
                    if (model.loadingLiveData.value == false) {
                        showToast("You have reached the limit of watching Rewarded Video today,come back tomorrow to get golds!")
                    } else {
                        // Reached for null as well as true, trying the rewarded ad for the chat
                        // unit.
                        adManager.tryShowRewardedAd(chatRewardUnitId())
                    }
                }
            }
    ) {
        Row(Modifier.padding(horizontal = 10.dp, vertical = 13.5.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(R.mipmap.icon_reward_ad_with_bg), "",
                Modifier.width(65.dp).height(56.dp).align(Alignment.CenterVertically)
            )
            Column(Modifier.padding(start = 7.dp).weight(1f)) {
                Row {
                    Text(
                        "Free Gold", Modifier.padding(bottom = 8.dp), PrimaryTextColor, 16.sp,
                        fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center
                    )
                    Text(
                        "Ad",
                        Modifier
                            .padding(start = 4.dp, top = 2.5.dp)
                            .background(Color(0xFFFFF9E6), RectangleShape)
                            .padding(1.dp),
                        Color(0xFFFDC61C), 10.sp, textAlign = TextAlign.Center
                    )
                }
                Text(
                    "Win random gold by watching videos", color = Color(0xFF909093), fontSize = 14.sp,
                    fontWeight = FontWeight.Normal, textAlign = TextAlign.Center
                )
            }
            // The close button is controlled by an A/B setting
            if (ConfigReader.getBoolean("ab_settings.asr.enableChatRVCloseButton", false)) {
                Image(
                    painterResource(R.drawable.icon_reward_ad_close), "",
                    Modifier.size(24.dp).noRippleClickable {
                        val model = partyMessageModel ?: return@noRippleClickable
                        // The close event carries the same unit id that a banner tap would try to
                        // show.
                        EventBuilder("advertising")
                            .putString("action", "chat_ad_close")
                            .putString("ad_type", "video")
                            .putString("scene", "chat_video")
                            .putString("ad_unit", chatRewardUnitId())
                            .track()
                        // Setting false hides the banner, since PartyMessageList shows it only for
                        // true.
                        model.loadingLiveData.value = false
                        // Saves today's value from DateFormats followed by "#true" under a scoped
                        // key.
                        KvStore.putScopedString("key_closed_reward_ad", "${DateFormats.today()}#true")
                    }
                )
            }
        }
    }
}

/** The rewarded-video unit of the chat placement. */
private fun chatRewardUnitId(): String = AdConfig(
    "ca-app-pub-0000000000000000~0000000000",
    "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002",
    "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004",
    "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006",
    "ca-app-pub-0000000000000000/0000000007", "ca-app-pub-0000000000000000/0000000008",
    "ca-app-pub-0000000000000000/0000000009", "ca-app-pub-0000000000000000/0000000010",
    "ca-app-pub-0000000000000000/0000000011", "ca-app-pub-0000000000000000/0000000012",
    "ca-app-pub-0000000000000000/0000000013", "ca-app-pub-0000000000000000/0000000014",
    "ca-app-pub-0000000000000000/0000000015", "ca-app-pub-0000000000000000/0000000016",
    "ca-app-pub-0000000000000000/0000000017", "ca-app-pub-0000000000000000/0000000018",
    "ca-app-pub-0000000000000000/0000000019", "ca-app-pub-0000000000000000/0000000020",
    "ca-app-pub-0000000000000000/0000000021", "ca-app-pub-0000000000000000/0000000022",
    "ca-app-pub-0000000000000000/0000000023", "ca-app-pub-0000000000000000/0000000024"
).rewardedChatUnitId

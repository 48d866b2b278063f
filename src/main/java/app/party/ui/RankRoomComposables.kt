/*
 * Builds the daily room-ranking sheet in Compose. RoomRankingScreen reads a paged room list and a
 * separate rank record from RankingViewModel, lists the rooms through PullRefreshBox, and pins one
 * more row under a non-empty list. Each row is a RankRoomItem, which draws a medal or position
 * number, the avatar block from RankEntryRow, the room name and the coin total. Ranks are
 * zero-based list indexes: 0..2 get top-three styling, 3..49 show a number, and anything else
 * shows "-". Tapping a row for a room other than the one held by PartyRoomManager opens a
 * confirmation dialog handled by RoomRankingJoinCallback.
 */
package app.party.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.components.entity.CommonDialogParams
import com.zenretix.nearby.party.commercial.gift.RankRoomInfo
import com.zenretix.nearby.party.dialogs.viewmodels.RankingViewModel
import app.dialog.CommonDialog
import app.files.DialogUtils
import app.util.DensityUtils
import app.party.PartyAvatarImage
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.party2.ComposeContentFragment
import app.party3.PartyRoomManager
import app.camera.avatarUrl
import app.ui.composed.click
import app.ui.theme.ThemeColors

/**
 * The default rank of 51 lies outside both 0..2 and 0..49, so a row built with defaults gets a
 * white background and shows "-" in place of a number.
 */
@Composable
fun RankRoomItem(
    rank: Int = 51, info: RankRoomInfo = RankRoomInfo()
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .height(70.dp)
            .background(
                brush = when (rank) {
                    // Indexes 0, 1 and 2 each get a horizontal gradient that fades to transparent;
                    // every other rank gets a gradient of two whites, which looks like a plain
                    // white fill.
                    0 -> Brush.horizontalGradient(
                        colors = listOf(Color(0x5EFFBB00), Color(0x00FFAD00))
                    )
                    1 -> Brush.horizontalGradient(
                        colors = listOf(Color(0x5E30B3FF), Color(0x0030B3FF))
                    )
                    2 -> Brush.horizontalGradient(
                        colors = listOf(Color(0xABEE8C4D), Color(0x00FFAB76))
                    )
                    else -> Brush.linearGradient(listOf(Color.White, Color.White))
                }
            )
            .click {
                val party = PartyRoomManager.getInstance()
                val roomId = party.room?.roomLiveData?.value?.id
                // The tapped room's id is turned into a string and compared with the id of the
                // room the manager currently holds. A match means the user is already in that
                // room, so the tap does nothing. With no room held, roomId is null and the dialog
                // always opens.
                if (info.room_info.id.toString() != roomId) {
                    // The prompt asks about changing rooms when a room is already held and about
                    // entering one otherwise. The actual join is left to RoomRankingJoinCallback,
                    // and the dialog width is 264dp converted to pixels.
                    CommonDialog.CommonDialogHelper.showDialog((CommonDialogParams(
                        context = context,
                        title = "",
                        content = if (party.room != null) {
                            "Are you sure to change the room?"
                        } else {
                            "Confirm entering the room?"
                        },
                        leftBtn = context.getString(R.string.cancel),
                        rightBtn = context.getString(R.string.confirm),
                        callback = RoomRankingJoinCallback(party, info),
                        contentWidth = DensityUtils.dpToPx(264F),
                        contentTextColor = ContextCompat.getColor(context, R.color.color_121212)
                    )))
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.width(52.dp), contentAlignment = Alignment.TopStart
        ) {
            // The enclosing check means the else -> 0 branch below is never reached. In the number
            // branch, indexes 3..49 print index + 1, so index 3 shows "4".
            if (rank in 0..2) {
                Image(
                    painter = painterResource(
                        when (rank) {
                            0 -> R.mipmap.party_supporter_rank_list_1
                            1 -> R.mipmap.party_supporter_rank_list_2
                            2 -> R.mipmap.party_supporter_rank_list_3
                            else -> 0
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .height(23.dp)
                        .width(19.dp)
                )
            } else {
                // Positions past the top 50 are shown as "-"
                Text(
                    text = if (rank in 0..49) "${rank + 1}" else "-",
                    color = Color(0xFF909093),
                    fontSize = 16.sp,
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Lifted 3dp so the avatar block, with its badge above the circle, sits centred in the
        // 70dp row.
        RankEntryRow(Modifier.offset(y = (-3).dp), rank, info)
        // This row takes all width left over. The name inside uses weight(1f, fill = false), so a
        // short name keeps its own width and a long one is cut with an ellipsis instead of pushing
        // the coin column out.
        Row(
            modifier = Modifier.weight(1f).padding(start = 9.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = info.room_info.room_name,
                modifier = Modifier.weight(1f, fill = false),
                color = ThemeColors.Primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Column(
            modifier = Modifier.padding(end = 15.dp), horizontalAlignment = Alignment.End
        ) {
            // Negative totals are coerced to 0 only for the range test, so they print raw. For
            // example, 99999 prints as is, while 123456 becomes 123.456 and prints as "123.5k".
            // The decimal separator follows the default locale used by String.format.
            val gold = info.coins
            // Amounts from 100000 on are shown in thousands
            Text(
                text = if (gold.coerceAtLeast(0L) in 0L until 100000L) "$gold" else "%.1fk".format(gold / 1000f),
                color = if (rank in 0..2) Color(0xFFFDB004) else ThemeColors.Primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A fixed grey caption under the amount.
            Text(
                text = "Gold",
                modifier = Modifier.padding(top = 1.dp),
                color = Color(0xFF909093),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * With a null model, empty remembered states stand in for the view model's data, and no fetch is
 * ever made.
 */
@Composable
fun RoomRankingScreen(model: RankingViewModel? = null) {
    val context = LocalContext.current
    // The list comes from a StateFlow collected as state, and the rank record from LiveData
    // observed as state. Only the LiveData value can be null, which is why it is read with ?.
    // below.
    val roomList = model?.roomListState?.collectAsState() ?: remember { mutableStateOf(PageListState<RankRoomInfo>()) }
    val rankNum = model?.roomRankInfo?.observeAsState() ?: remember { mutableStateOf(RankRoomInfo()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(505.dp)
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.padding(top = 20.dp).fillMaxWidth()) {
            Text(
                "Today's Room Ranking", modifier = Modifier.align(Alignment.Center),
                color = ThemeColors.Primary, fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            // The help icon opens a dialog with a fixed explanation of how the ranking is built.
            Image(
                painter = painterResource(R.mipmap.party_question_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 11.dp)
                    .size(24.dp)
                    .align(Alignment.CenterEnd)
                    .click {
                        DialogUtils.showDialog(
                            context, ComposeContentFragment(
                                "Rank the top 50 rooms today based on the " +
                                        "total value of gold gifted in the room, and update in real-time."
                            )
                        )
                    },
            )
        }
        // The same spacing is used between list items and before the pinned row, so that row lines
        // up with the list rhythm.
        val spacing = 5.dp
        // The boolean PullRefreshBox hands to onRefresh is inverted before it reaches
        // fetchRoomList. Each item is drawn with its list index as its rank.
        PullRefreshBox(
            Modifier.padding(top = 17.dp).fillMaxWidth().weight(1f),
            roomList,
            onRefresh = {
                model?.fetchRoomList(!it)
            },
            emptyContent = {
                EmptyStateComposables.emptyStateContent()
            },
            spacing = spacing
        ) { item, index ->
            RankRoomItem(index, item)
        }
        // The pinned row appears only when the list has items. user_rank is treated as one-based:
        // 5 becomes index 4 and shows "5". A missing rank becomes 51 - 1 = 50 and shows "-".
        if (!roomList.value.items.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(spacing))
            RankRoomItem(
                (rankNum.value?.user_rank ?: 51) - 1,
                rankNum.value ?: RankRoomInfo()
            )
        }
    }
    // Keyed on Unit, this runs once each time the screen enters composition and asks for the list
    // with the flag set to true.
    LaunchedEffect(Unit) {
        model?.fetchRoomList(true)
    }
}

/**
 * Stacks up to three layers: a rank badge for the top three, the host avatar inside a coloured
 * circle, and an animated marker when the room has users.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RankEntryRow(
    modifier: Modifier = Modifier,
    rank: Int = 0,
    info: RankRoomInfo = RankRoomInfo()
) {
    val isTop = rank in 0..2
    Box(modifier = modifier) {
        // Only 0..2 reach this branch, so else stands for rank 2.
        if (isTop) Image(
            painter = painterResource(
                when (rank) {
                    0 -> R.mipmap.party_supporter_rank_1
                    1 -> R.mipmap.party_supporter_rank_2
                    else -> R.mipmap.party_supporter_rank_3
                }
            ),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(24.dp)
                .offset(x = 2.5.dp)
        )
        // The 12dp top padding leaves space for the badge above the circle. Ranks past 2 get
        // Color.Unspecified, which leaves no visible ring.
        Box(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 2.5.dp)
                .size(50.dp)
                .background(
                    when (rank) {
                        0 -> Color(0xFFF5BF38)
                        1 -> Color(0xFFC0C9EA)
                        2 -> Color(0xFFC3AC92)
                        else -> Color.Unspecified
                    }, CircleShape
                )
                .padding(3.dp)
        ) {
            // Any null link in the room, host or avatar chain falls back to an empty URL.
            PartyAvatarImage(
                modifier = Modifier.size(47.dp).align(Alignment.Center),
                url = info.room_info?.host_info?.avatar_url?.avatarUrl() ?: ""
            )
        }
        // The animated drawable is loaded through Glide and shown only when user_num is above
        // zero.
        if (info.user_num > 0) {
            GlideImage(
                model = R.drawable.party_rank_anim,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(16.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}

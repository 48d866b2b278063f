/*
 * Compose UI for a pull-to-refresh list of local users. DiscoverLocalScreen puts a top bar above
 * DiscoverLocalView. DiscoverLocalView reads the model's state as PageListState and passes it to
 * PullRefreshBox, which asks the model to fetch again on refresh or load-more. The first fetch
 * runs when the view enters composition. LocalUserItem draws one user row: an avatar with a room
 * or online marker, the name with a gender badge, an optional room id and a Contact button. With a
 * null model the list stays empty and nothing is fetched.
 */
package party.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenretix.nearby.app.login.entity.LocalUserInfo
import com.zenretix.nearby.party.profile.viewmodels.DiscoverLocalModel
import app.admin.ui.AppTopBar
import app.admin.ui.genderBadge
import app.camera.toFullUrl
import app.camera.toSignedUrl
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.party.PartyAvatarImage
import app.ui.composed.clickable
import app.ui.theme.ThemeColors

@Composable
fun DiscoverLocalScreen(model: DiscoverLocalModel? = null) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White)
    ) {
        AppTopBar(
            title = "Discover Local"
        ) { }
        DiscoverLocalView(
            modifier = Modifier.fillMaxSize(),
            model = model
        )
    }
}

@Composable
fun DiscoverLocalView(
    modifier: Modifier = Modifier,
    model: DiscoverLocalModel? = null
) {
    // With no model, a remembered empty PageListState() stands in, so the list renders and keeps
    // the same state across recompositions.
    val pageState = model?.state?.collectAsState() ?: remember { mutableStateOf(PageListState<LocalUserInfo>()) }

    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Pull-to-refresh
        PullRefreshBox(
            modifier = Modifier.fillMaxSize(),
            listState = pageState,
            onRefresh = { loadMore -> model?.fetchDiscoverLocal(!loadMore) },
            emptyContent = PartyComposables.emptyNotificationLambda,
            child = PartyComposables.userInfoLambda
        )
    }

    // 进页面时拉取数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the view enters composition and does not run again
        // on recompositions.
        model?.fetchDiscoverLocal(true)
    }
}

/**
 * The default info sets only a nickname, so the item can compose by itself; every other field
 * keeps LocalUserInfo's defaults.
 */
@Composable
fun LocalUserItem(
    info: LocalUserInfo = LocalUserInfo(
        nickname = "demo_user"
    )
) {
    // Fixed 82dp row height, so the 80dp avatar box fits with 1dp spare above and below under
    // center alignment.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 55dp avatar is centered in this 80dp box. Both markers below align BottomEnd, and
        // their end and bottom padding moves them in toward the avatar's lower-right edge.
        Box(
            modifier = Modifier.size(80.dp).padding(start = 2.5.dp)
        ) {
            PartyAvatarImage(
                modifier = Modifier.size(55.dp).clickable(UserAvatarClickAction(info)).align(Alignment.Center),
                url = info.avatar_url.toSignedUrl(),
                frameUrl = info.frame_uri.toFullUrl()
            )
            // Being in a room takes priority over online status. When cur_room_id is nonzero, the
            // PagImageViewFactory view is shown and the green dot is skipped, even for an online
            // user.
            if (info.cur_room_id != 0) {
                // In a room
                AndroidView(
                    factory = PagImageViewFactory,
                    modifier = Modifier.padding(end = 13.5.dp, bottom = 13.5.dp).size(16.dp).align(Alignment.BottomEnd)
                )
            } else if (info.online_status.online) {
                // Online indicator
                Box(
                    modifier = Modifier
                        .padding(end = 15.dp, bottom = 15.dp)
                        .size(11.dp)
                        .background(Color(0xFF53C570), CircleShape)
                        .border(1.5.dp, Color.White, CircleShape)
                        .align(Alignment.BottomEnd)
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // One ellipsized line capped at 152dp keeps a long name from pushing the
                    // gender badge out of the row.
                    Text(
                        text = info.getNameWithFlag(),
                        modifier = Modifier.padding(end = 4.dp).widthIn(max = 152.dp),
                        color = ThemeColors.Primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    genderBadge(age = info.age, gender = info.gender, settingKey = "in_party_list")
                }
                // Uses the same nonzero cur_room_id test as the avatar marker, so the RoomID line
                // and the room marker always appear together.
                if (info.cur_room_id != 0) {
                    Text(
                        text = "RoomID: ${info.cur_room_id}",
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFF909093),
                        fontSize = 14.sp
                    )
                }
            }
            // The weight-1 spacer takes all leftover width, which pushes the Contact button to the
            // row's end.
            Spacer(Modifier.weight(1f))
            // Background and border share the 27dp corner shape. At a 28dp height this gives fully
            // rounded ends. Taps go to ChatEntryAction built with this row's info.
            Box(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .width(73.dp)
                    .height(28.dp)
                    .background(Color.White, RoundedCornerShape(27.dp))
                    .border(0.5.dp, ThemeColors.Primary, RoundedCornerShape(27.dp))
                    .clickable(ChatEntryAction(info))
            ) {
                Text(
                    text = "Contact",
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.Primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

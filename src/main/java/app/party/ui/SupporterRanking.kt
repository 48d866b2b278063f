/*
 * Shows today's supporter ranking of a room as a bottom sheet: a paged list of contributors drawn
 * by PullRefreshBox from the model's supporterListState, with the user's own row pinned below it.
 * RankingViewModel supplies all data. The list is fetched once when the sheet enters composition
 * and again on each refresh, and the user's own rank comes from the supporterRankInfo LiveData.
 * UserRankRow draws one row from a zero-based place. With a null model the sheet shows an empty
 * list and fetches nothing.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.party.PartyAvatarImage
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.UserRankInfo
import com.zenretix.nearby.party.dialogs.viewmodels.RankingViewModel

/** The room's contributors today: who sent the most gold in this room, and the user's own place. */
@Composable
fun SupporterRankingDialog(model: RankingViewModel? = null) {
    // With no model, a remembered empty PageListState is used, so the list shows its empty content
    // and never updates.
    val list = model?.supporterListState?.collectAsState() ?: remember { mutableStateOf(PageListState<UserRankInfo>()) }
    // mine is null when there is no model, and its value stays null until the LiveData first
    // emits; both cases fall back below to rank 101 and an empty UserRankInfo.
    val mine = model?.supporterRankInfo?.observeAsState()
    // The sheet has a fixed 505 dp height and the list takes whatever is left through weight(1f),
    // so the pinned row stays at the bottom.
    Column(
        Modifier
            .fillMaxWidth()
            .height(505.dp)
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Today's Contribution", Modifier.padding(top = 20.dp), color = ThemeColors.Primary, fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // The refresh callback's flag is inverted before it reaches fetchSupporterList, while the
        // first load below passes true directly.
        PullRefreshBox(
            Modifier.padding(top = 17.dp).fillMaxWidth().weight(1f),
            list,
            onRefresh = { model?.fetchSupporterList("today", !it) },
            emptyContent = emptyRecordLambda,
            spacing = 5.dp,
            child = userRankLambda
        )
        // The user's own place is pinned under the list once it has entries; user_rank is
        // one-based and 101 means "not ranked".
        if (list.value.items.isNotEmpty()) {
            Spacer(Modifier.height(5.dp))
            // User_rank 1 becomes place 0 and gets the first medal; a missing rank gives 101 - 1 =
            // 100, which UserRankRow shows as "-".
            UserRankRow((mine?.value?.user_rank ?: 101) - 1, mine?.value ?: UserRankInfo())
        }
    }
    // Keyed on Unit, so the first fetch runs once when the sheet enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) {
        model?.fetchSupporterList("today", true)
    }
}

/** One contributor: place (medals for the top three), avatar, name and the gold sent. */
@Composable
fun UserRankRow(rank: Int = 101, info: UserRankInfo = UserRankInfo()) {
    // The profile supplies the frame, avatar and nickname; the coins come from info itself.
    val user = info.virtual_user_profile
    Row(Modifier.fillMaxWidth().height(70.dp), verticalAlignment = Alignment.CenterVertically) {
        // The fixed 52 dp slot keeps avatars and names aligned whether a medal or a number is
        // shown.
        Box(Modifier.width(52.dp), contentAlignment = Alignment.Center) {
            // Rank is zero-based: places 0 and 1 get the first two medals, and 2 falls to the else
            // branch and gets the third.
            if (rank in 0..2) {
                Image(
                    painterResource(
                        when (rank) {
                            0 -> R.mipmap.party_supporter_rank_list_1
                            1 -> R.mipmap.party_supporter_rank_list_2
                            else -> R.mipmap.party_supporter_rank_list_3
                        }
                    ), "", Modifier.height(23.dp).width(19.dp)
                )
            } else {
                // Places past the top 100 are shown as "-"
                Text(if (rank in 0..99) "${rank + 1}" else "-", color = Color(0xFF909093), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
        PartyAvatarImage(Modifier.size(47.dp), user.frame_uri.toFullUrl(), user.avatar_url.avatarUrl())
        // weight(1f) gives the name all the width that is left, cut to one ellipsized line so the
        // coin column stays visible.
        Text(
            user.nickname, Modifier.weight(1f).padding(start = 9.dp, end = 10.dp), color = ThemeColors.Primary, fontSize = 16.sp,
            fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1
        )
        Column(Modifier.padding(end = 15.dp), horizontalAlignment = Alignment.End) {
            // The top three coin counts use the colour 0xFFFDB004; every other row uses the
            // primary colour.
            Text("${info.coins}", color = if (rank in 0..2) Color(0xFFFDB004) else ThemeColors.Primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text("Gold", Modifier.padding(top = 1.dp), color = Color(0xFF909093), fontSize = 12.sp)
        }
    }
}

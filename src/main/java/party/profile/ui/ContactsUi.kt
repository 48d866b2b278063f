/*
 * Builds the Contacts screen: a top bar, a tab bar with three labels, a horizontal pager of
 * friends, following and followers, and an optional banner ad. ContactsScreen owns the pager state
 * and composes one ContactsPager per page. Each ContactsPager picks the matching state flow from
 * PartyContactsModel, shows it through PullRefreshBox and draws each entry with UserInfoItem. Each
 * composed page reloads its own list on resume, and a null model leaves every page empty with
 * nothing to refresh.
 */
package party.profile.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ads.AdModel
import app.camera.avatarUrl
import app.camera.toFullUrl
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel
import app.ui.composed.click
import app.config2.ConfigReader
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.party.PartyAvatarImage
import app.route.RouteUri
import app.ui.theme.ThemeColors
import app.admin.ui.AppTopBar
import app.admin.ui.BaseTabView
import app.admin.ui.GenderBadge

/**
 * Draws one contact row: a 44dp avatar that opens the user page when tapped, then the nickname
 * with its flag and a gender badge; both parameters have defaults, so it also composes with no
 * arguments.
 */
@Composable
fun UserInfoItem(
    info: UserInfo = UserInfo(user_id = 12313213),
    layoutMode: Int = 0
) {
    // ContactsPager passes its tab index as layoutMode, so Friends (0) gets 55dp rows while
    // Following (1) and Followers (2) get 65dp rows.
    val rowHeight = when(layoutMode) {
        0 -> 55.dp
        else -> 65.dp
    }
    
    // Tab 0 pins avatar and name to the top of the row, while every other mode centers them in the
    // taller row.
    val alignment = when(layoutMode) {
        0 -> Alignment.Top
        else -> Alignment.CenterVertically
    }
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
        verticalAlignment = alignment
    ) {
        PartyAvatarImage(
            url = info.avatar_url,
            frameUrl = info.frame_uri,
            modifier = Modifier
                .size(44.dp)
                .click {
                    // Opens the /party/user route, passing the whole UserInfo under "info" and the
                    // literal "contacts" under "source".
                    RouteUri.buildUri("/party/user")
                        .putExtra("info", info)
                        .putExtra("source", "contacts")
                        .start()
                }
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets a short name take only its own width, so the badge
                // sits right after it, while a long name is capped at the space left and
                // ellipsized on one line.
                Text(
                    text = info.getNameWithFlag(info.nickname),
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(end = 4.dp),
                    color = ThemeColors.Primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                GenderBadge(
                    age = info.age,
                    gender = info.gender,
                    source = "party_contacts"
                )
            }
        }
    }
}

@Composable
fun ContactsPager(
    partyContactsModel: PartyContactsModel? = null,
    tabIndex: Int = 0
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Page 0 reads friends, 1 reads following, and any other index reads followers; a null model
    // gives null here.
    val stateFlow = when (tabIndex) {
        0 -> partyContactsModel?.friendsState
        1 -> partyContactsModel?.followingState
        else -> partyContactsModel?.followersState
    }
    // With no model, the pager renders a remembered empty PageListState(), and loading more does
    // nothing.
    val state = stateFlow?.collectAsState() ?: remember { mutableStateOf(PageListState()) }

    // Refresh goes to ContactsTabSwitch built with the same tab index and model, an empty list
    // shows EmptyContactsState for this tab, and each item reuses the tab index as its row layout.
    PullRefreshBox(
        modifier = Modifier.fillMaxWidth(),
        listState = state,
        onRefresh = ContactsTabSwitch(tabIndex, partyContactsModel),
        emptyContent = {
            EmptyContactsState(tabIndex)
        },
        child = { info, _ -> UserInfoItem(info, tabIndex) }
    )

    // Reloads the shown tab whenever the screen comes back to the foreground
    DisposableEffect(lifecycleOwner) {
        // The effect is keyed only on lifecycleOwner, so this observer keeps the tabIndex and
        // model it captured when it was added.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                when (tabIndex) {
                    0 -> partyContactsModel?.refreshFriends()
                    1 -> partyContactsModel?.refreshFollowing()
                    else -> partyContactsModel?.refreshFollowers()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the page leaves composition stops pages that were scrolled
        // away from reacting to later resumes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactsScreen(
    initialTabIndex: Int = 0,
    partyContactsModel: PartyContactsModel? = null
) {
    val context = LocalContext.current
    // Three pages, matching the three labels, starting at initialTabIndex.
    val pagerState = rememberPagerState(initialPage = initialTabIndex, pageCount = { 3 })
    // Seeded once from the pager's starting page and kept across recompositions, then handed with
    // the pager state to PartyContactsScreenEffect.
    val selectedPage = remember { mutableIntStateOf(pagerState.currentPage) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        AppTopBar(title = "Contacts", actions = ContactComposables.contactItemLambda)
        BaseTabView(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 12.dp),
            pagerState,
            true,
            labels = listOf("Friends", "Following", "Followers")
        )

        if (pagerState.pageCount > 0) {
            // Each page index goes straight through as ContactsPager's tabIndex, so the page order
            // must match the label order above.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                ContactsPager(partyContactsModel, page)
            }
        }

        // The banner needs ads enabled and the remote flag on, and the flag is read with false as
        // its fallback.
        if (AdModel.isAdEnabled() && ConfigReader.getBoolean("ab_settings.asr.enableContactsBannerAd", false)) {

            // Under AndroidView's contract, the factory builds the view once, the updater runs on
            // recomposition, and the disposer runs when the view leaves composition.
            AndroidView(
                factory = BannerAdFactory,
                modifier = Modifier.fillMaxWidth(),
                onRelease = BannerAdDisposer,
                update = BannerAdViewUpdater
            )

        }
    }

    // This runs on first composition and after every page change: a page change may show the tab-switch ad.
    LaunchedEffect(pagerState.currentPage) {
        PartyContactsScreenEffect(context, pagerState, selectedPage)
    }
}

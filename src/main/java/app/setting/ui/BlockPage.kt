/*
 * Shows the blocked users in a pull-to-refresh list under a white top app bar and lets the user
 * unblock them. BlockPageScreen collects BlockViewModel.uiState into a PageListState of UserInfo
 * for PullRefreshBox. It asks the model to load the list once on entry and again on each refresh.
 * Each item is an UnblockRow whose button goes through UnblockRequestAction and a confirmation
 * dialog before anything reaches the model. Without a model nothing loads and the list state stays
 * at its default.
 */
package app.setting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.avatarUrl
import app.list.track.PullRefreshBox
import app.list.track.PageListState
import app.ui.composed.clickable
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel

/**
 * The model parameter defaults to null, so every model call this screen triggers uses a safe call;
 * the unblock dialog can still appear, but confirming it then does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlockPageScreen(model: BlockViewModel? = null) {
    // Pinned behavior keeps the bar fixed; it only sees list scrolling because the Scaffold
    // modifier forwards its nested scroll connection.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val context = LocalContext.current
    // Without a view model an empty list state is shown
    val state = model?.uiState?.collectAsState() ?: remember { mutableStateOf(PageListState<UserInfo>()) }

    // Content color is white, so any Text here that sets no color of its own would be drawn white
    // on white; the rows set ThemeColors.Tertiary explicitly.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = Color.White,
        contentColor = Color.White,
        topBar = {
            TopAppBar(
                title = BlocklistComposables.blocklistTitleLambda,
                navigationIcon = { TopBarContent(context)() },
                actions = BlocklistComposables.blocklistTopAppBarLambda,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = ThemeColors.Tertiary,
                ),
                scrollBehavior = scrollBehavior,
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onRefresh passes a Boolean that ViewModelRefreshAction ignores; the child lambda
            // builds a fresh BlockedUserItem for each item and calls it at once, and the item's
            // index goes unused.
            PullRefreshBox(
                listState = state,
                onRefresh = ViewModelRefreshAction(model),
                emptyContent = BlocklistComposables.blocklistEmptyStateLambda,
                child = { info, index -> BlockedUserItem(context, model)(info, index) }
            )
        }
    }
    // Keyed on Unit, so the load runs once when the screen enters composition, not on
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        model?.loadBlockList()
    }

}

/**
 * Draws one 67dp row: a 44dp circular avatar, the nickname taking all leftover width through
 * weight(1f), and an Unblock pill pushed to the end that hands the row's user to unblock.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UnblockRow(info: UserInfo, unblock: (UserInfo) -> Unit) {
    Box(Modifier
        .fillMaxWidth()
        .height(67.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 15.dp, end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GlideImage(
                modifier = Modifier.clip(CircleShape)
                    .size(44.dp),
                model = info.avatar_url.avatarUrl(), contentDescription = "",
                contentScale = ContentScale.Crop,
            )
            Text(
                text = info.nickname,
                color = ThemeColors.Tertiary,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f)
                    .padding(start = 12.dp, end = 12.dp)
            )
            // Background and clickable come before padding, so the rounded pill and its tap area
            // both include the 15dp side and 6dp vertical padding around the label.
            Text(
                modifier = Modifier
                    .background(
                        ThemeColors.Primary,
                        RoundedCornerShape(28.dp),
                    )
                    .clickable {
                        unblock(info)
                    }
                    .padding(start = 15.dp, top = 6.dp, end = 15.dp, bottom = 6.dp),
                text = "Unblock",
                color = ThemeColors.Tertiary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

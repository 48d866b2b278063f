/*
 * Shows online users as a pull-to-refresh paged list under a bold title in a fixed-height white
 * panel. The list state comes from the view model's flow, and both the first load and every
 * refresh go through fetchList.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import com.zenretix.nearby.party.dialogs.viewmodels.OnlineUsersViewModel
import app.ui.theme.ThemeColors
import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * No data loads until the effect at the end runs after the first composition, so the list first
 * shows whatever state the flow already holds.
 */
@Composable
fun OnlineUsersScreen(model: OnlineUsersViewModel? = null) {
    // Without a model a local empty PageListState is used, so the screen still composes and
    // refreshing does nothing.
    val usersState = model?.state?.collectAsState() ?: remember { mutableStateOf(PageListState<UserInfo>()) }
    // The height stays at 521dp however long the list is, and only the top two corners are
    // rounded, by 25dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(521.dp)
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Online Users",
            modifier = Modifier.padding(top = 20.dp, bottom = 6.dp),
            color = ThemeColors.Tertiary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // The flag is negated, so a refresh that reports false calls fetchList(true), the same
        // argument as the first load, and true calls fetchList(false). Each row is drawn by
        // userInfoContent.
        PullRefreshBox(
            listState = usersState,
            onRefresh = { tag ->
                model?.fetchList(!tag)
            },
            child = UserInfoComposables.userInfoContent
        )
    }
    // Keyed on Unit, so the first fetch runs once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        model?.fetchList(true)
    })
}

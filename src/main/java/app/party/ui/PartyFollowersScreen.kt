/*
 * Renders a fixed-height sheet of room followers, fed by a view model's paged list state through a
 * pull-to-refresh box. The model is optional. Without one, the list shows an empty state, and
 * neither the first load nor a refresh does anything. With one, the first load fires once on
 * entering composition, and later loads come from pull-to-refresh.
 */
package app.party.ui

import com.zenretix.nearby.app.login.entity.UserInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.ui.theme.ThemeColors
import com.zenretix.nearby.party.dialogs.viewmodels.FollowersViewModel

/**
 * collectAsState turns the model's state into Compose State, so each new page state recomposes the
 * list.
 */
@Composable
fun PartyFollowersScreen(model: FollowersViewModel? = null) {
    // Without a model, an empty page state is shown
    val pages = model?.state?.collectAsState() ?: remember { mutableStateOf(PageListState<UserInfo>()) }
    // Only the top two corners are rounded (25 dp); the bottom two are square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(521.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Room Followers",
            color = ThemeColors.Tertiary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 10.dp)
        )
        // Pull-to-refresh passes the negation of the flag it receives to model.fetchList.
        PullRefreshBox(
            listState = pages,
            onRefresh = {
                model?.fetchList(!it)
            },
            emptyContent = FollowersComposables.noFollowersContent,
            child = FollowersComposables.memberInfoContent
        )
    }
    // Keyed on Unit, this runs once per entry into composition and not on recomposition, so the
    // fetch with true is not repeated while the screen stays shown.
    LaunchedEffect(Unit) {
        model?.fetchList(true)
    }
}

/*
 * Shows a fixed-height white panel that lists users from the AdminsViewModel's paged list state,
 * rendering each one with AdminItem and passing the model along. The list is filled by fetchList,
 * which runs once on entry and again on each pull to refresh.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.ui.theme.ThemeColors
import com.zenretix.nearby.app.login.entity.UserInfo

@Composable
fun AddAdminsScreen(model: AdminsViewModel? = null) {
    // Without a model, a remembered local PageListState() is used instead. Nothing ever updates
    // it, so no fetch or refresh happens.
    val state = model?.listState?.collectAsState() ?: remember { mutableStateOf(PageListState<UserInfo>()) }

    Column(
        Modifier
            .fillMaxWidth(1f)
            .height(521.dp)
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Add Admin",
            modifier = Modifier.padding(top = 20.dp, bottom = 6.dp),
            color = ThemeColors.Primary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )

        Text(
            text = "Add from the number of online users",
            modifier = Modifier.padding(bottom = 10.dp),
            color = Color(0xFF909093),
            fontSize = 15.sp
        )

        // PullRefreshBox's Boolean is passed to fetchList inverted, while the first load below
        // passes true directly. The emptyContent slot is blank, so an empty result shows nothing
        // under the subtitle.
        PullRefreshBox(
            listState = state,
            onRefresh = {
                model?.fetchList(!it)
            },
            emptyContent = {}
        ) { info, _ ->
            AdminItem(info, model)
        }
    }
    // With the Unit key the effect starts only once, when the screen enters composition, so
    // recompositions do not fetch again.
    LaunchedEffect(Unit) {
        model?.fetchList(true)
    }
}

/*
 * Renders the room-admin panel: a header with a title, a host-only count/quota line and an Add
 * Admin button, and a pull-to-refresh list of admins. Data comes from an optional AdminsViewModel
 * whose flows and LiveData are turned into Compose state. When no model is given, local fallback
 * states are used instead, giving an empty list and a 0/1 line. The first fetch runs once on
 * entry, and later fetches come from pull-to-refresh.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.admin.ui.iconTextLabel
import app.files.DialogUtils
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.party3.PartyRoomManager
import app.ui.composed.clickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

/**
 * Host status comes from the room's isCurrentUserHost check. A null room counts as not a host,
 * which hides the quota line and the Add Admin button.
 */
@Composable
fun AdminsScreen(model: AdminsViewModel? = null) {

    // neverEqualPolicy makes every write to the fallback state count as a change, even when the
    // new list equals the old one.
    val adminListItems =
        model?.adminListState?.collectAsState()
            ?: remember { mutableStateOf(PageListState<UserInfo>(), neverEqualPolicy()) }

    // 管理员配额数据
    val unlockQuota =
        model?.unlockQuota?.observeAsState()
            ?: remember { mutableIntStateOf(1) }

    // Get room admin count
    val adminCount =
        model?.adminCount?.observeAsState()
            ?: remember { mutableIntStateOf(0) }
    // This is the same reference as model and is handed to each row. It is null when no model was
    // given.
    val viewModel = model

    // Get party room info
    val roomInfo = PartyRoomManager.getInstance().room

    // Read here during composition because the click lambda below runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current

    // 加载数据
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so this fetch runs once when the screen enters composition and not on
        // later recompositions. With no model it does nothing.
        model?.fetchAdminList(true)
    }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(521.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp),
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header area
        Box(modifier = Modifier.fillMaxWidth()) {
            // The title block is centered in the full-width Box while the button is pinned to its
            // end, so the title stays centered whether or not the button shows.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = 20.dp),
            ) {
                // Title
                Text(
                    text = "Room Admin",
                    modifier = Modifier,
                    color = Color(0xFF121212),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                )

                // Show management permission and quota info only for hosts
                if (roomInfo?.isCurrentUserHost() == true) {
                    // Shows the current admin count over the allowed count; for example,
                    // adminCount 3 and unlockQuota 5 read as 3/5.
                    Text(
                        text = "${adminCount.value}/${unlockQuota.value}",
                        modifier =
                            Modifier
                                .padding(top = 5.dp)
                                .align(Alignment.CenterHorizontally),
                        color = ThemeColors.TertiaryContainer,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // Only show add admin button for hosts
            if (roomInfo?.isCurrentUserHost() == true) {
                // The border sits between two paddings: the outer 15dp keeps it off the right
                // edge, and the inner 6dp by 5dp spaces it from the text.
                Box(
                    modifier =
                        Modifier
                            .padding(end = 15.dp)
                            .border(1.dp, Color(0xFFCCCCCE), RoundedCornerShape(12.5.dp))
                            .padding(horizontal = 6.dp, vertical = 5.dp)
                            .align(Alignment.CenterEnd)
                            .clickable {
                                DialogUtils.showDialogSafely(
                                    context,
                                    AdminsDialogFragment(),
                                )
                            },
                ) {
                    Text(
                        text = "Add Admin",
                        color = Color(0xFF121212),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // onRefresh gives fetchAdminList the inverse of the flag PullRefreshBox reports, so true
        // from the box becomes false here. Each item renders through AdminItemsWithRemove with
        // source "admins", and the lambda's second argument is unused.
        PullRefreshBox(
            listState = adminListItems,
            onRefresh = { yes -> model?.fetchAdminList(!yes) },
            emptyContent = {
                // Permission-aware empty text
                val emptyText =
                    if (roomInfo?.isCurrentUserHost() == true) {
                        "There are currently no administrators. Go and add them now"
                    } else { // Regular members and others
                        "There are currently no administrators."
                    }
                iconTextLabel(icon = R.mipmap.party_empty_contacts, text = emptyText)
            },
        ) { info, _ ->
            AdminItemsWithRemove(
                info,
                viewModel,
                source = "admins",
            )
        }
    }
}

/*
 * Draws a sheet for picking the room's mic layout from four tiles. The selected layout id comes
 * from the view model's LiveData, and each tile looks up its own id in modeIds to decide whether
 * it is outlined. The tiles are made by an AdminListItemContent that is remembered per view model
 * and room level and called once for each index of roomModes.
 */
package app.party.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

/** The layout ids a room can switch to, with their display names. */
internal val roomModes = listOf(
    RoomModeInfo(modeName = "Classic 10 mic"),
    RoomModeInfo(modeName = "Classic 15 mic"),
    RoomModeInfo(modeName = "Team 10 mic"),
    RoomModeInfo(modeName = "Team 11 mic"),
)

/**
 * Maps each display name in roomModes to the layout id held by micLayout; all four names appear
 * here, so every lookup from a tile finds an id.
 */
private val modeIds = mapOf(
    "Classic 10 mic" to "classic_10", "Classic 15 mic" to "classic_15", "Team 10 mic" to "team_10", "Team 11 mic" to "team_11"
)

/** The room mode sheet (owner): one tile per mic layout; the current layout is outlined. */
@Composable
internal fun RoomModeDialog(viewModel: AdminsViewModel? = null, fragment: DialogFragment? = null) {
    // Without a view model the value stays at classic_10, so Classic 10 mic is outlined. While the
    // LiveData has no value it reads null, and no tile matches.
    val selected: State<String?> = viewModel?.micLayout?.observeAsState() ?: remember { mutableStateOf("classic_10") }
    // Level 0 is used when the view model, room or level info is null.
    val roomLevel = viewModel?.roomManager?.room?.room_level_info?.level ?: 0
    // Built again only when viewModel or roomLevel changes.
    val item = remember(viewModel, roomLevel) { AdminListItemContent(roomModes, selected, viewModel, roomLevel) }
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Room Mode", Modifier.padding(top = 20.dp, bottom = 16.dp), ThemeColors.Primary, 20.sp,
            fontWeight = FontWeight.SemiBold
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            roomModes.indices.forEach { item(it) }
        }
    }
}

/** A mode tile: its picture and name, outlined while it is the room's layout. */
@Composable
internal fun ModeItemView(item: RoomModeInfo, selected: State<String?>, onClick: () -> Unit) {
    // For example, micLayout team_10 matches only Team 10 mic. That tile gets the Primary border
    // and the others a transparent one of the same width, so the tiles do not shift when the
    // selection moves.
    val isSelected = selected.value == modeIds[item.modeName]
    // The click modifier comes after the 6dp padding, so only the picture and name inside it
    // respond to taps, not the outlined ring.
    Column(
        Modifier
            .border(2.dp, if (isSelected) ThemeColors.Primary else Color.Transparent, RoundedCornerShape(10.dp))
            .padding(6.dp)
            .noRippleClickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(item.modeResId), item.modeName, Modifier.size(64.dp))
        Text(item.modeName, Modifier.padding(top = 6.dp), ThemeColors.Tertiary, 12.sp)
    }
}

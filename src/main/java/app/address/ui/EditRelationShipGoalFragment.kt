/*
 * Shows a white panel with rounded top corners where the user picks one relationship goal from the
 * list held in the view model's tags state. When the panel first enters composition, it asks the
 * view model to load the goals, and each row reports taps back to the screen. A tap on a new goal
 * records analytics, marks it selected locally, turns on the loading indicator and sends the goal
 * id to the view model as a profile update. A tap on the goal that is already selected only clears
 * the local selection. The screen holds the selection state and passes it down to each row, which
 * picks its own check icon by comparing tag ids.
 */
package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import analyse.EventBuilder
import app.camera.setLoading
import app.ui.composed.clickableItem
import com.zenretix.nearby.app.login.entity.NewUserTag
import app.profile.callbacks.LoadRelationshipGoalsJob
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import app.profile.callbacks.SetRelationshipStatusesList
import app.ui.theme.ThemeColors

/**
 * viewModel defaults to null, and every use of it goes through a safe call, so without one the
 * panel shows only its two headings and loads nothing; tag seeds the initial selection.
 */
@Composable
fun RelationShipGoalScreen(
    viewModel: ProfileViewModel? = null,
    tag: NewUserTag = NewUserTag()
) {
    // remember has no key, so a later change to tag does not reset the selection; neverEqualPolicy
    // treats every assignment as a change and recomposes, even one equal to the current value.
    val selectedRelationShipGoal = remember {
        mutableStateOf(tag, neverEqualPolicy())
    }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(
                    25.dp,
                    25.dp,
                    0.dp,
                    0.dp
                )
            )
            .padding(
                start = 0.dp,
                top = 20.dp,
                end = 0.dp,
                bottom = 18.5.dp
            )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.width(333.dp),
                text = "Relationship Goal",
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                color = ThemeColors.Tertiary,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .width(333.dp)
                    .padding(top = 6.dp, bottom = 15.dp),
                text = "I'm looking for...",
                fontWeight = FontWeight.Medium,
                fontSize = 15.sp,
                color = ThemeColors.TertiaryContainer,
                textAlign = TextAlign.Center
            )
            // Rows follow the order of tagsState, and each row's position picks its leading icon.
            viewModel?.tagsState?.forEachIndexed { index, it ->
                RelationShipGoalItem(
                    relationShipGoal = it,
                    selectedRelationShipGoal = selectedRelationShipGoal.value,
                    iconRes = when (index) {
                        // Positions 0 to 4 each get their own icon, and every later position
                        // shares the last one, so positions 5 and 7 show the same image.
                        0 -> R.mipmap.relation_ship_item_pre_0
                        1 -> R.mipmap.relation_ship_item_pre_1
                        2 -> R.mipmap.relation_ship_item_pre_2
                        3 -> R.mipmap.relation_ship_item_pre_3
                        4 -> R.mipmap.relation_ship_item_pre_4
                        else -> R.mipmap.relation_ship_item_pre_5
                    }
                ) { tagItem ->
                    val eventBuilder = EventBuilder("click")
                    eventBuilder.setPageName("relationship_goal")
                    eventBuilder.putString(
                        "relationship_goal",
                        tagItem.tag_name
                    )
                    // The click event is tracked on every tap, including a tap that clears the
                    // selection.
                    eventBuilder.track()
                    // Tapping the already selected goal clears the selection
                    if (tagItem.tag_id == selectedRelationShipGoal.value.tag_id) {
                        // Clearing changes only local state; no update is sent to the view model.
                        selectedRelationShipGoal.value = NewUserTag()
                    } else {
                        selectedRelationShipGoal.value = tagItem
                        // Loading is switched on before the update request is made.
                        context.setLoading(true)
                        val profileEvent = EventBuilder("profile")
                        profileEvent.putString("action", "update_relationship_goal")
                        profileEvent.putString(
                            "relationship_goal",
                            tagItem.tag_name
                        )
                        profileEvent.track()
                        // The update carries only the chosen goal's id, under the key
                        // relationship_goal_id.
                        viewModel?.updateInfo(
                            mapOf<String, Any>(
                                "relationship_goal_id" to tagItem.tag_id
                            )
                        )
                    }
                }
            }
        }
    }
    // Keyed on Unit, this runs once when the screen enters composition rather than on each
    // recomposition, and it is cancelled if the screen leaves composition first.
    LaunchedEffect(key1 = Unit) {
        // The load job and its result handler are both built with the same view model, and the
        // third argument is passed as null.
        viewModel?.requestWithResult(
            LoadRelationshipGoalsJob(viewModel),
            SetRelationshipStatusesList(viewModel),
            null
        )
    }
}

@Composable
fun RelationShipGoalItem(
    relationShipGoal: NewUserTag,
    selectedRelationShipGoal: NewUserTag,
    iconRes: Int,
    onRelationShipGoalClick: (NewUserTag) -> Unit
) {
    // Selection is decided by tag_id alone, so two tags with equal ids would both show as
    // selected.
    val isSelected = selectedRelationShipGoal.tag_id == relationShipGoal.tag_id
    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 10.dp)
            .fillMaxWidth()
            .height(60.dp)
            .clickableItem { onRelationShipGoalClick(relationShipGoal) }
            .background(
                Color(0XFFF2F2F4),
                RoundedCornerShape(10.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier.padding(start = 15.dp)
        )
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = relationShipGoal.tag_name,
            fontWeight = FontWeight.Medium,
            color = ThemeColors.Tertiary
        )
        // The weighted spacer takes the leftover width, which pushes the selection icon to the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(
                id = if (isSelected) R.mipmap.relation_ship_selected
                else R.mipmap.relation_ship_unselect
            ),
            contentDescription = "",
            modifier = Modifier.padding(end = 15.dp)
        )
    }
}

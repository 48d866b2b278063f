/*
 * Renders a sheet-style picker of relationship statuses taken from the view model's pending tags,
 * with one icon per row chosen by position. On first composition it asks the model to load the
 * statuses, and the result is applied through SetRelationshipGoalsList. Tapping a row either
 * clears the local selection or selects that row, shows loading, logs analytics and sends the
 * chosen id to updateInfo.
 */
package app.address.ui

import analyse.EventBuilder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.setLoading
import app.profile.callbacks.LoadRelationshipStatusesJob
import app.profile.callbacks.SetRelationshipGoalsList
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import androidx.compose.ui.graphics.Color

@Composable
fun RelationShipStatusScreen(
    model: ProfileViewModel? = null,
    tag: NewUserTag = NewUserTag()
) {

    // Local selection starts from tag, and because remember has no key, a different tag passed in
    // later does not reset it. An empty NewUserTag stands for no selection.
    val mCurrentSelect = remember { mutableStateOf(tag) }

    val ctx = LocalContext.current


    // Only the top corners are rounded, so the box reads as a sheet attached to the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 25.dp,
                    topEnd = 25.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(top = 20.dp, bottom = 18.5.dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(
                modifier = Modifier.width(333.dp),
                text = "Relationship Status",
                fontSize = 20.sp,
                fontWeight = FontWeight(700),
                color = ThemeColors.Tertiary,
                textAlign = TextAlign.Center,
            )

            Text(
                modifier = Modifier
                    .width(333.dp)
                    .padding(top = 6.dp, bottom = 15.dp),
                text = "What relationship are you in?",
                fontSize = 15.sp,
                fontWeight = FontWeight(400),
                color = ThemeColors.TertiaryContainer,
                textAlign = TextAlign.Center,
            )


            // Nothing is listed while model or tagsPending is null. Rows at positions 0 to 4 each
            // get their own icon, and every later row, for example index 7, shares the fallback
            // icon.
            model?.tagsPending?.forEachIndexed { index, newUserTag ->
                val icon = when (index) {
                    0 -> R.mipmap.relation_status_item_pre_0
                    1 -> R.mipmap.relation_status_item_pre_1
                    2 -> R.mipmap.relation_status_item_pre_2
                    3 -> R.mipmap.relation_status_item_pre_3
                    4 -> R.mipmap.relation_status_item_pre_4
                    else -> R.mipmap.relation_ship_item_pre_5
                }
                RelationShipGoalItem(
                    newUserTag,
                    selectedRelationShipGoal = mCurrentSelect.value,
                    iconRes = icon
                ) {
                    EventBuilder("click").apply {
                        setPageName("relationship_status")
                        putString("relationship_status", it.tag_name)
                        send()
                    }
                    // Rows are compared by tag_id, so a tap on the already selected status only
                    // deselects it locally: no update is sent and loading is not shown.
                    if (it.tag_id == mCurrentSelect.value.tag_id) {
                        mCurrentSelect.value = NewUserTag()
                    } else {
                        mCurrentSelect.value = it
                        // Loading is turned on here, and nothing in this composable turns it off.
                        setLoading(ctx, true)
                        val id = it.tag_id
                        EventBuilder("profile").apply {
                            putString("action", "update_relationship_status")
                            putString("update_relationship_status", it.tag_name)
                            send()
                        }
                        // Only the status id is sent, under the key relationship_status_id; the
                        // status name goes to analytics only.
                        model?.updateInfo(
                            mapOf(
                                "relationship_status_id" to id
                            )
                        )
                    }
                }

            }
        }
    }


    // Keyed on Unit, the load runs once when the screen enters composition, not on each
    // recomposition; with a null model nothing is requested.
    LaunchedEffect(key1 = Unit) {
        model?.requestWithResult(
            block = LoadRelationshipStatusesJob(model),
            resultBlock = SetRelationshipGoalsList(model),
            null
        )
    }

}

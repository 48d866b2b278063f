/*
 * Renders a panel where the user picks up to 12 interest tags from the view model's list and saves
 * them. selectedTags is a remembered snapshot list seeded from the tags parameter. TagChip reads
 * it to draw each chip and hands clicks back to the toggle logic here. When the screen enters
 * composition a load job is requested, and each later change to the view model's tag list
 * reconciles the selection against it. Save tracks an analytics event and sends the selected tag
 * ids through updateInfo.
 */
package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import analyse.EventBuilder
import app.profile.callbacks.LoadInterestsJob
import app.profile.callbacks.SetInterestsList
import app.ui.composed.appClickable
import app.ui.theme.ThemeColors
import app.profile.SaveButton
import app.camera.setLoading
import app.camera.showToast

/**
 * Without a viewModel the chips fall back to a single placeholder tag, and Save only tracks the
 * event and shows loading.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InterestsScreen(
    viewModel: ProfileViewModel? = null,
    tags: List<NewUserTag>? = emptyList()
) {

    // Initialize selectedTags from the parameter
    val selectedTags = remember {
        // remember has no key, so the list is seeded only on first composition and later changes
        // to tags are not picked up.
        mutableStateListOf<NewUserTag>().apply {
            if (!tags.isNullOrEmpty()) {
                addAll(tags)
            }
        }
    }


    // Sync with ViewModel tags if needed
    viewModel?.let { vm ->
        val viewModelTags = vm.tagsSaved
        // This runs whenever the ViewModel's tag list changes. Selected tags are replaced by the ViewModel's entries
        // with the same tag_id, and tags with no match are dropped. It is skipped when either list
        // is empty.
        // Keyed on a copy of the entries: the list object itself stays the same when a load refills it.
        LaunchedEffect(viewModelTags.toList()) {
            if (viewModelTags.isNotEmpty() && selectedTags.isNotEmpty()) {
                // Only add tags that are still valid (exist in the ViewModel's list)
                val validTags = selectedTags.mapNotNull { tag ->
                    viewModelTags.find { it.tag_id == tag.tag_id }
                }
                // Swapping in the ViewModel's own entries makes selectedTags hold the same objects
                // the chips are built from, so the contains checks below match them whatever
                // NewUserTag's equals compares.
                selectedTags.clear()
                selectedTags.addAll(validTags)
            }
        }
    }



    // Read here because the Save onClick runs outside composition, where LocalContext cannot be
    // read.
    val context = LocalContext.current
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp))
        .padding(top = 20.dp)) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .width(333.dp),
                text = "Interests",
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Bold,
                fontSize = 26.sp,
                textAlign = TextAlign.Center
            )

            // The fixed 420dp height with its own scroll state keeps a long tag list scrolling
            // inside this area, while the title above stays in place.
            FlowRow(
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
                    .height(420.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
            ) {
                (if(viewModel != null){
                    // Chips are drawn from tagsSaved; selectedTags only decides how each one
                    // looks.
                    viewModel.tagsSaved
                }else {listOf (
                    NewUserTag("test", ""),
                )}).forEach { tag ->
                    TagChip(tag, selectedTags) {
                        // Removing is always allowed, and adding stops at 12. For example, with 12
                        // selected, a tap on an unselected chip only shows the toast, while a tap
                        // on a selected chip drops the count to 11.
                        if(selectedTags.contains(it)){
                            selectedTags.remove(it)
                        } else {
                            if(selectedTags.size >= 12){
                                showToast("Maximum 12 Tags")
                            } else {
                                selectedTags.add(it)
                            }
                        }
                    }
                }
            }

            // Leaves room below the chips so the last row is not hidden under the 99dp bottom
            // image and the Save button, which overlay the bottom of the Box.
            Spacer(modifier = Modifier
                .height(126.dp))
        }

        Image(
            painter = painterResource(R.drawable.tag_bottom_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(99.dp)
                .align(Alignment.BottomCenter)
                .padding(top = 14.dp),
            contentScale = ContentScale.FillBounds
        )

        // The label shows the count only when it is non-zero: 3 selected gives "Save(3)" and none
        // gives "Save", which is also when the button is disabled.
        SaveButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            text = "Save${if(selectedTags.size > 0) "(${selectedTags.size})" else ""}",
            enabled = {selectedTags.size > 0},
            onClick = {
                EventBuilder("profile")
                    .putString("action", "update_tag")
                    .putArrayList("tag_list", selectedTags.map { it.tag_name })
                    .putString("type", "interests")
                    .track()

                setLoading(context,true)
                viewModel?.updateInfo(mapOf<String,Any>(
                    "tags" to selectedTags.map{it.tag_id})
                )
            }
        )

    }

    // Keyed on Unit, so LoadInterestsJob is requested once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel?.requestWithResult(LoadInterestsJob(viewModel), SetInterestsList(viewModel), null)
    }
}

/**
 * Holds no state of its own: selection comes from the caller's list and clicks go back through
 * onTagClick, so the 12-tag limit is enforced by the caller.
 */
@Composable
fun TagChip(
    tag: NewUserTag,
    selectedTags: List<NewUserTag>,
    onTagClick: (NewUserTag) -> Unit
) {
    val isSelected = selectedTags.contains(tag)

    Row(
        modifier = Modifier
            .padding(end = 8.dp, bottom = 8.dp)
            .border(
                2.dp,
                if (isSelected) Color.Transparent else Color(0xFFF2F2F4),
                RoundedCornerShape(28.dp)
            )
            .appClickable {
                // Tracked on every tap, including taps the caller then rejects at the 12-tag
                // limit.
                EventBuilder("click")
                    .setPageName("register_tag")
                    .setPageElement("tag")
                    .putString("tag", tag.tag_name)
                    .track()
                onTagClick(tag)
            }
            .background(
                if (isSelected) Color(0xFF121212) else Color.Transparent,
                RoundedCornerShape(28.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = tag.tag_name,
            color = if (isSelected) Color.White else ThemeColors.Tertiary,
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp)
        )
    }
}

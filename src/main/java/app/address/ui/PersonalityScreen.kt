/*
 * Shows a scrollable set of tag chips from the view model's tagsAction and lets the user pick up
 * to six, starting from the tags passed in. The selection lives in one remembered snapshot list
 * that the chips, the count suffix and the Save button all read. Save logs the chosen names, shows
 * loading and sends the tag ids through updateInfo. A launched effect requests the tag list once.
 */
package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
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
import app.camera.setLoading
import app.camera.showToast
import app.profile.SaveButton
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import app.profile.callbacks.LoadPersonalitysJob
import app.profile.callbacks.SetPersonalitysList
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import com.zenretix.app.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PersonalityScreen(
  model: ProfileViewModel? = null, personality_tags: List<NewUserTag>? = emptyList(),
) {
  // Seeded only on first composition, because remember has no keys, so later changes to
  // personality_tags are ignored. A null argument gives an empty selection.
  val selectedTags = remember {
    mutableStateListOf<NewUserTag>().apply {
      addAll(personality_tags ?: emptyList())
    }
  }
  // With no model, a single placeholder tag is shown.
  val tags = model?.tagsAction ?: listOf(NewUserTag("test", ""))
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(
        Color.White,
        shape = RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)
      )
      .padding(top=20.dp)
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
      modifier = Modifier.fillMaxWidth()
    ) {
      Text(
        text = "Personality",
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        color = ThemeColors.Tertiary,
        modifier = Modifier
          .width(333.dp)
      )
      FlowRow(
        modifier = Modifier
          .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
          .height(420.dp)
          .verticalScroll(rememberScrollState())
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE,
      ) {
        tags.forEach { tage ->
          TagChip(tag = tage, selectedTags = selectedTags, onTagClick = { tag ->
            if (selectedTags.contains(tag)) {
              selectedTags.remove(tag)
            } else if (selectedTags.size >= 6) {
              "Maximum 6 Tags".showToast()
            } else {
              selectedTags.add(tag)
            }
          })
        }
        // The trailing spacer lets the last chips scroll clear of the bottom image and Save
        // button, which overlay this area at BottomCenter.
        Spacer(modifier = Modifier.height(126.dp))
      }
    }
    // Drawn after the Column inside the Box, so it sits on top of the chip area's lower edge.
    Image(
      painter = painterResource(id = R.drawable.tag_bottom_bg),
      contentDescription = null,
      modifier = Modifier
        .fillMaxWidth()
        .height(99.dp)
        .align(Alignment.BottomCenter)
        .padding(top = 14.dp),
      contentScale = ContentScale.FillBounds
    )
    // With 3 tags selected the label reads Save(3); with none it is plain Save.
    val suffix = if (selectedTags.size > 0) "(${selectedTags.size})" else ""
    val context = LocalContext.current
    // The enabled lambda is true only while at least one tag is selected.
    SaveButton(modifier = Modifier.align(Alignment.BottomCenter), "Save" + suffix, enabled = {
      selectedTags.isNotEmpty()
    }) {
      EventBuilder("profile").putString("action", "update_tag").apply {
        putArrayList("tag_list", selectedTags.map { it.tag_name })
        putString("type", "personality")
      }.track()
      // Loading is hidden by EditPersonalityFragment's userInfo or error observers, not here.
      context.setLoading(true)
      // Only the ids are sent, in selection order. With no model, nothing is sent even though
      // loading was already shown.
      model?.updateInfo(mapOf("personality_tag_ids" to (selectedTags.map { it.tag_id })))
    }
  }
  // Keyed on Unit, so the tag list is requested once when the screen enters composition, not on
  // each recomposition.
  LaunchedEffect(Unit) {
    model?.requestWithResult(LoadPersonalitysJob(model), SetPersonalitysList(model), null)
  }
}

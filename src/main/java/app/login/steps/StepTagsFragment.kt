/*
 * Renders the registration tag step: a title, a wrapping scrollable row of tag chips, and a submit
 * button over a bottom image. The selection is remembered state capped at 12, and each tap toggles
 * a tag in or out. Tags are requested once when the screen enters composition. Submitting logs the
 * chosen tag names, shows loading and sends progress 6 with the tag ids.
 */
package app.login.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import app.address.ui.TagChip
import app.camera.setLoading
import app.camera.showToast
import app.login2.SubmitButton
import app.ui.theme.ThemeColors
import kotlin.Pair

/**
 *  Register step: tag selection (at most 12 tags).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagsEditScreen(viewModel: LoginViewModel?) {
    // Survives recomposition but is lost when the screen leaves composition.
    val selectTags = remember { mutableStateListOf<NewUserTag>() }
    val context = LocalContext.current
    // Uses one placeholder tag when there is no view model or its tag list is still null.
    val allTags = viewModel?.newUserTagEvent ?: listOf(
        NewUserTag(tag_name = "test")
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = 32.dp),
    ) {
        Text(
            text = "What are you interested in?",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 16.dp, end = 16.dp),
            color = ThemeColors.Primary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        FlowRow(
            modifier = Modifier
                .padding(start = 20.dp, top = 80.dp, end = 20.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            allTags.forEach {
                TagChip(tag = it, selectedTags = selectTags, onTagClick = { tag ->
                    if (selectTags.contains(tag).not()) {
                        // The cap only limits adding: with 12 selected, a new tag gets the toast,
                        // while tapping a selected one still removes it.
                        if (selectTags.size >= 12) {
                            showToast("Maximum 12 Tags")
                        } else {
                            selectTags.add(tag)
                        }
                    } else {
                        selectTags.remove(tag)
                    }
                })
            }

            // The 126dp tail lets the last chips scroll above the 109dp bottom image and the
            // button drawn over it.
            Spacer(modifier = Modifier.height(126.dp))
        }

        // Decorative backdrop; a null contentDescription keeps it out of accessibility services.
        Image(
            painter = painterResource(R.drawable.tag_bottom_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(109.dp)
                .align(Alignment.BottomCenter)
                .padding(top = 14.dp)
        )

        // Enabled only while a tag is selected; the label adds the count, so three tags give
        // "Next(3)", and the event logs names while the view model gets ids.
        SubmitButton(
            Modifier.align(Alignment.BottomCenter),
            "Next${if (selectTags.size > 0) "(${selectTags.size})" else ""}",
            bottomPadding = 33.0f,
            isValid = { selectTags.isNotEmpty() },
            onSubmit = {
                val event = EventBuilder("register").putString("action", "confirm_tag")

                event.putArrayList("tag_list", selectTags.map { it.tag_name } as ArrayList<String>)
                event.track()

                context.setLoading(true)

                viewModel?.updateRegistrationInfo(
                    mapOf(
                        Pair("progress", 6),
                        Pair("tags", selectTags.map { it.tag_id }),
                    )
                )
            }
        )
    }


    // Keyed on Unit so the request runs once per entry into composition, not on each
    // recomposition, and stores the result in newUserTagEvent.
    LaunchedEffect(Unit) {
        viewModel?.requestWithResult(
            { viewModel.getNewUserTags() },
            { viewModel.newUserTagEvent = it },
            null
        )
    }
}

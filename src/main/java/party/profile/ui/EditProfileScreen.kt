/*
 * Builds the edit-profile screen: a top bar above a lazy list of cover, nickname, birthday, gender
 * and bio rows with spacer items between them. User data reaches every row as one Compose State
 * read from the view model's LiveData. A remembered photo picker hands each picked image URL to an
 * avatar or cover upload on the view model. With a null view model the screen still renders from a
 * blank UserInfo, and picked photos are dropped.
 */
package party.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.zenretix.nearby.app.login.entity.UserInfo
import app.coroutines.IoDispatchers
import profile.edit.EditViewModel
import profile.edit.ShowNetErrorLambda
import profile.edit.UpdateAvatarFailLambda
import profile.edit.UpdateAvatarSuccessLambda
import profile.edit.updateCoverCoroutine
import profile.edit.UpdateCoverLambda
import profile.edit.updatePicCoroutine
import app.net.launchRequest
import photopicker.rememberPhotoPickerState
import app.admin.ui.AppTopBar

@Composable
fun EditProfileScreen(
    viewModel: EditViewModel? = null
) {
    val ctx = LocalContext.current
    // With a view model, rows see a default UserInfo until the LiveData emits. Without one, a
    // remembered state with an empty nickname stands in, and it never changes.
    val userState: State<UserInfo> = viewModel?.userInfoLiveData?.observeAsState(UserInfo())
        ?: remember { mutableStateOf(UserInfo(nickname = "")) }
    // from is the crop mode the picker was launched with: 0 (portrait) uploads as the avatar and 1 (wide) as the
    // cover. Any other value is ignored.
    val photoPickerState = rememberPhotoPickerState { url, _, _, from ->
        when (from) {
            0 -> {
                viewModel?.let {
                    // The avatar upload block goes to launchRequest on IoDispatchers with two
                    // handlers, both given the context and the avatar one also the model and URL.
                    IoDispatchers.launchRequest(
                        { it.updatePicCoroutine(url) },
                        UpdateAvatarSuccessLambda(ctx, it, url),
                        UpdateAvatarFailLambda(ctx)
                    )
                }
            }
            // The cover failure handler takes only the context, unlike the avatar's, so the two
            // paths can report errors differently.
            1 -> {
                viewModel?.let {
                    IoDispatchers.launchRequest(
                        { it.updateCoverCoroutine(url) },
                        UpdateCoverLambda(ctx, it, url),
                        ShowNetErrorLambda(ctx)
                    )
                }
            }
        }
    }

    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        AppTopBar(title = "Edit Profile")
        LazyColumn(
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        ) {
            // Every row receives the same State object, not a copied value, so each one reads the
            // current UserInfo and recomposes when the LiveData emits.
            item { ProfileCoverItem(userState, ctx, viewModel, photoPickerState) }
            // Spacers are shared lambdas from AdComposables, so moving or adding a row means
            // keeping each spacer between the rows it separates.
            item(content = AdComposables.adSpacerLambdaA)
            item { NicknameItem(ctx, userState) }
            item(content = AdComposables.adSpacerLambdaB)
            item { BirthdayItem(userState) }
            item(content = AdComposables.adSpacerLambdaC)
            item { GenderItemContent(userState) }
            item(content = AdComposables.adSpacerLambdaD)
            item { ProfileBioItem(ctx, userState) }
        }
    }
}

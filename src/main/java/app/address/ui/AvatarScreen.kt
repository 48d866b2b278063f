/*
 * Draws the avatar-rejection dialog content: the current avatar, a close icon, a hint chosen by
 * the session's avatar_reject_reason, and a button that opens the photo picker. A picked photo is
 * sent to model.updatePicInfo, and once the picker's upload progress reaches 1 a
 * DeferredViewAction runs after 500 ms. The close icon calls function, which AvatarDialogFragment
 * wires to DismissAction. With the default arguments it still draws, but picked photos are not
 * saved and closing does nothing.
 */
package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.largeImageUrl
import app.executor.AppExecutors
import app.login2.UserSession
import app.ui.composed.clickAction
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import party.music.DeferredViewAction
import photopicker.rememberPhotoPickerState

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AvatarScreen(
    model: ProfileViewModel? = null,
    function: () -> Unit = {}
) {
    // Hilt wraps the fragment context; use the underlying one.
    val ctx = LocalContext.current.let {
        // The unwrapped context is the one handed to the picker launch and to the delayed action.
        if (it is ViewComponentManager.FragmentContextWrapper) it.baseContext else it
    }
    // Of the effect's four values only url and status are used; the image id is the first profile
    // image's, or -1 when profile_images is null or empty.
    val photoPickerResult = rememberPhotoPickerState(
        effect = { url, _, status, _ ->
            model?.updatePicInfo(
                UserSession.userInfo.profile_images?.getOrNull(0)?.image_id ?: -1, url, status, null
            )
        }
    )
    // The 500 ms action is scheduled once each time progress reaches 1.
    LaunchedEffect(photoPickerResult.uploadProgress.value) {
        if (photoPickerResult.uploadProgress.value == 1) {
            AppExecutors.runDelayed(DeferredViewAction(ctx, 1), 500L)
        }
    }
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        // The 26 dp padding places the photo from 26 to 166 dp down; the badge at top 140 overlaps
        // its lower edge, and the text column at 192 dp starts below it.
        GlideImage(
            model = largeImageUrl(UserSession.userInfo.avatar_url),
            contentDescription = "",
            modifier = Modifier
                .padding(26.dp)
                .width(105.dp)
                .height(140.dp)
                .clip(RoundedCornerShape(15))
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )
        // The close icon only runs the passed function; it does not dismiss anything itself.
        Image(
            painter = painterResource(com.zenretix.app.R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .clickAction(
                    onClick = { function() }
                )
        )
        // TopCenter plus 105 dp start padding centres the badge 52.5 dp right of centre, exactly
        // on the avatar's right edge, since the avatar is 105 dp wide and centred.
        Image(
            painter = painterResource(com.zenretix.app.R.drawable.avatar_reject_tip_dialog_pre),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 105.dp, top = 140.dp)
        )
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 192.dp)
                .fillMaxWidth(1f)
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Please change your avatar",
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = when (UserSession.userInfo.avatar_reject_reason) {
                    0 -> "Please use a true, clear, single photo with your full face to make you more popular."
                    1 -> "Please upload your own photo with a clear face to make you more popular."
                    2 -> "The gender you set in the app does not seem to match the gender of your avatar."
                    3 -> "Please use clear, bright, uncovered photo of your face to make you more popular."
                    4 -> "Please upload your single photo to get more attention from new friends."
                    else -> "Please use a true, clear, single photo with your full face to make you more popular."
                },
                color = ThemeColors.TertiaryContainer,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 12.dp),
                textAlign = TextAlign.Center
            )
            // Modifier order matters here: the 22/24 dp padding stays outside the yellow pill,
            // while the padding after clickAction enlarges both the pill and its tap area around
            // the text.
            Text(
                text = "Change Avatar",
                color = ThemeColors.Tertiary,
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28))
                    .clickAction(
                        onClick = {
                            photoPickerResult.launch(ctx)
                        }
                    )
                    .padding(24.dp, 16.dp, 24.dp, 16.dp),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

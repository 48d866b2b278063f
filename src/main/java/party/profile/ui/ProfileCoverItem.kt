/*
 * Builds the 210 dp header of the profile editor: a cropped background image, a centered circular
 * avatar with an upload badge, and a "Profile Cover" button in the bottom-end corner. Both image
 * URLs are derived from the current UserInfo through largeImageUrl and avatarUrl, so a state
 * change makes Glide load new images. The avatar box and the cover button each build their own
 * action from the same context, EditViewModel and PhotoPickerState. Children of the outer Box are
 * stacked in the order they are declared, so the avatar and the button draw over the background.
 */
package party.profile.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import profile.edit.EditViewModel
import app.camera.avatarUrl
import app.camera.largeImageUrl
import app.ui.composed.clickAction
import photopicker.PhotoPickerState

/**
 * GlideImage is an experimental Glide Compose API, so this opt-in covers both GlideImage calls in
 * the function.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ProfileCoverItem(
    userInfoState: State<UserInfo>,
    context: Context,
    navigation: EditViewModel?,
    eventHandler: PhotoPickerState
) {
    // The height is fixed at 210 dp. The background image fills it with Crop, so any source aspect
    // ratio is trimmed to this box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(210.dp)
    ) {
        // If the background fails to load, the bundled party_user_detail_bg image is shown
        // instead. No loading placeholder is set for this image.
        GlideImage(
            model = largeImageUrl(userInfoState.value.background_id),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            failure = placeholder(R.mipmap.party_user_detail_bg)
        )
        // Avatar with its upload badge
        Box(
            modifier = Modifier
                .size(80.dp)
                .align(Alignment.Center)
                .clickAction(UploadAvatarAction(context, navigation, eventHandler))
        ) {
            // The border comes before clip in the chain, and both use CircleShape, so the 2 dp
            // white ring follows the round avatar. While the image loads and if it fails, the same
            // nearly transparent black fill is shown instead of an image.
            GlideImage(
                model = avatarUrl(userInfoState.value.avatar_url),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .border(2.dp, Color.White, CircleShape)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                loading = placeholder(ColorPainter(Color(0x0A000000))),
                failure = placeholder(ColorPainter(Color(0x0A000000))),
            )
            // This is drawn after the avatar, so the badge sits on top of it at the bottom-end
            // corner. Taps on the badge go to UploadAvatarAction along with the rest of the 80
            // dp box.
            Image(
                painter = painterResource(id = R.drawable.upload_avatar_icon),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomEnd),
            )
        }
        // Button for changing the cover image
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(15.dp)
                .width(106.5.dp)
                .height(28.dp)
                .background(Color(0x80000000), RoundedCornerShape(15.5.dp))
                .clickAction(CoverPhotoUploadAction(context, navigation, eventHandler)),
            contentAlignment = Alignment.Center
        ) {
            // The pill around this row is padded 15 dp in from the header's corner before it is
            // sized to 106.5 by 28 dp, so its background covers only the pill. A 15.5 dp corner
            // radius exceeds half of the 28 dp height, so both ends are fully rounded.
            Row {
                Image(
                    painter = painterResource(id = R.drawable.upload_cover_icon),
                    contentDescription = "",
                )
                // White 12 sp text is fixed here so that it reads against the half-transparent
                // black pill in any theme. The 3.5 dp start padding is the gap after the icon.
                Text(
                    text = "Profile Cover",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.White,
                    modifier = Modifier.padding(start = (3.5).dp)
                )
            }
        }
    }
}


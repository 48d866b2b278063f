/*
 * Draws one photo slot of a profile photo grid, plus a reusable pill-shaped save button.
 * ProfileUploadPicView picks its layout from the ProfileImage's file_id: a non-empty id shows the
 * remote image with an edit or delete badge, and an empty id shows an add placeholder with a
 * prompt chosen by index. A photo picker state remembered per slot sends picks back to the
 * optional ProfileViewModel together with the slot index, and its uploadProgress value decides
 * whether a spinner is drawn in either layout. An optional CallbackHolder lets outside code open
 * the same picker. SaveButton reads its enabled lambda both when it draws and when it is tapped.
 */
package app.profile

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.bootstrap.ImageViewerHelper
import app.dialog.CommonDialog
import app.camera.ImageUrlKt
import app.login.steps.CallbackHolder
import app.login2.UserSession
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import photopicker.rememberPhotoPickerState

/**
 * Slot index 0 is handled as the avatar: it gets an edit badge that leads to a replace dialog and
 * an avatar label, while every other index gets a delete badge. The slot is always 105 by 140 dp.
 * model and callbackHolder may both be null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@SuppressLint("UnnecessaryComposedModifier")
@Composable
public fun ProfileUploadPicView(
    modifier: Modifier = Modifier,
    index: Int,
    profileImage: ProfileImage,
    callbackHolder: CallbackHolder? = null,
    model: ProfileViewModel? = null
) {
    // Inside Hilt fragments the local context is a wrapper; use its base context instead
    val context = if (LocalContext.current is ViewComponentManager.FragmentContextWrapper) {
        (LocalContext.current as ViewComponentManager.FragmentContextWrapper).baseContext
    } else {
        // The context chosen here is the one passed to the picker, the image viewer and both
        // dialogs below.
        LocalContext.current
    }
    // Picker results go to the view model tagged with index, so the model can tell which slot
    // changed. With a null model the result is dropped.
    val photoPickerState = rememberPhotoPickerState { url, id, status, _ ->
        model?.updatePicInfo(id ?: -1L, url, status, index)
    }

    // The caller's modifier is added by the last composed block, after the fixed size and the tap
    // handler, so anything it sets comes after the 105 by 140 dp size in the chain.
    Box(
        modifier = Modifier
            .width(105.dp)
            .height(140.dp)
            .composed {
                // An empty slot opens the picker when tapped
                if (profileImage.file_id.isEmpty()) {
                    ClickModifierUtils.onTap(this) {
                        photoPickerState.launch(context, profileImage)
                    }
                } else {
                    // A filled slot gets no tap handler on the outer box; taps are handled by the
                    // image and the badge inside it.
                    this
                }
            }
            .composed { modifier }
    ) {
        // An empty file_id selects the placeholder branch below; any other value is turned into a
        // URL by ImageUrlKt.imageUrl, both for display and for the viewer.
        val id = profileImage.file_id
        if (!id.isEmpty()) {
            // The 16 dp clip bounds the image and every overlay drawn in this box: badge, label
            // and spinner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
            ) {
                // Crop scaling fills the fixed slot without letterboxing; a tap passes the same
                // URL built from id to ImageViewerHelper.showImage.
                GlideImage(
                    model = ImageUrlKt.imageUrl(id),
                    contentDescription = "",
                    modifier = ClickModifierUtils.onClick(
                        Modifier
                            .fillMaxSize()
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(18.dp))
                    ) {
                        ImageViewerHelper.showImage(context, ImageUrlKt.imageUrl(id))
                    },
                    contentScale = ContentScale.Crop
                )
                // Index 0 gets the edit icon and every other index the delete icon; the tap
                // handler below branches on the same test, so icon and action stay matched.
                val painterResource =
                    painterResource(id = if (index == 0) R.drawable.pic_edit else R.drawable.pic_del)
                Image(
                    painter = painterResource,
                    contentDescription = "",
                    modifier = ClickModifierUtils.onClick(
                        Modifier
                            .align(Alignment.TopEnd)
                    ) {
                        // Each branch first logs an "impr" event with page "profile" and an
                        // element naming the dialog, then shows a CommonDialog. The avatar is only
                        // offered a replace dialog, whose listener gets the context, image and
                        // picker state; other slots get a delete dialog, whose listener gets the
                        // view model and image instead.
                        if (index == 0) {
                            EventBuilder("impr").apply {
                                setPageName("profile")
                                setPageElement("replace_avatar_confirm")
                                track()
                            }
                            CommonDialog.CommonDialogHelper.show(
                                context,
                                "Sure to replace the photo?",
                                "This is your avatar photo, you need to upload a new avatar photo",
                                "Replace",
                                "Cancel",
                                AvatarReplaceListener(context, profileImage, photoPickerState)
                            )

                        } else {
                            EventBuilder("impr").apply {
                                setPageName("profile")
                                setPageElement("delete_photo_confirm")
                                track()
                            }
                            CommonDialog.CommonDialogHelper.show(
                                context,
                                "Sure to delete the photo?",
                                "",
                                "Delete",
                                "Cancel",
                                DeletePhotoListener(
                                    model,
                                    profileImage
                                )
                            )
                        }
                    }
                )

                // The slot 0 badge depends on the global UserSession.userInfo, not on
                // profileImage: avatar_review_status equal to 2 shows the "Upload Failed" tip, and
                // any other value shows the plain "Avatar" label.
                if (index == 0) {
                    if (UserSession.userInfo.avatar_review_status == 2) {
                        // Padding is applied on both sides of the half-transparent black
                        // background: the 9 dp bottom padding lifts the pill off the image edge,
                        // and the inner padding spaces the icon and text inside it.
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 9.dp)
                                .background(Color(0x80000000), RoundedCornerShape(9.dp))
                                .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.profile_avatar_reject_tip),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(13.dp)
                            )
                            Text(
                                text = "Upload Failed",
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color.White,
                                modifier = Modifier
                                    .padding(
                                        start = 2.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    )
                            )
                        }
                    } else {
                        // The outer 9 dp padding insets the label from the bottom-left corner, and
                        // the inner padding applies inside the 12 dp rounded background.
                        val text = "Avatar"
                        Text(
                            text = text,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(9.dp)
                                .background(Color(0x80000000), RoundedCornerShape(12.dp))
                                .padding(
                                    start = 6.dp,
                                    top = 2.dp,
                                    end = 6.dp,
                                    bottom = 2.dp
                                ),
                            color = Color.White,
                        )
                    }

                }

                // Drawn last, so the spinner sits above the image and badges; it shows only while
                // uploadProgress.value equals 1.
                if (photoPickerState.uploadProgress.value == 1) {
                    CircularProgressIndicator(
                        color = ThemeColors.Primary,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(32.dp),
                        strokeWidth = 3.dp
                    )
                }

            }
        } else {
            // The empty-slot background fills the whole box; either the spinner or the prompt is
            // drawn on top of it.
            val painterResource = painterResource(id = R.drawable.profile_image_add)
            Image(
                painter = painterResource,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            )
            // While uploadProgress.value is 1, the spinner replaces the add icon and both prompt
            // texts rather than being drawn over them.
            if (photoPickerState.uploadProgress.value == 1) {
                CircularProgressIndicator(
                    color = ThemeColors.Primary,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    strokeWidth = 3.dp
                )
            } else {
                val painterResource1 = painterResource(id = R.drawable.profile_image_add_icon)
                // The icon and the two texts are stacked by top padding from TopCenter (43, 79 and
                // 97.5 dp) rather than by a Column, so moving one means adjusting the offsets of
                // the others.
                Image(
                    painter = painterResource1,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 43.dp)
                        .align(Alignment.TopCenter)
                )

                // Indexes 1 to 4 each have their own prompt; index 0 and any index outside 1 to 4
                // fall back to "About You". For example, index 3 shows "Selfie".
                val text = when (index) {
                    1 -> "Daily Life"
                    2 -> "Favorite Food"
                    3 -> "Selfie"
                    4 -> "Best Memories"
                    else -> "About You"
                }
                Text(
                    text = text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFFCCCCCE),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 79.dp),
                )
                // This text is the same on every empty slot, whatever the index.
                Text(
                    text = "+8%",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFFCCCCCE),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 97.5.dp),
                )
            }

        }

    }

    // Keyed on profileImage, so the external callback is reassigned whenever the slot's image changes and
    // always launches the picker for the current one.
    LaunchedEffect(profileImage) {
        // With a null holder this effect does nothing. Otherwise the stored lambda captures this
        // slot's context and picker state, so outside code that calls it opens the same picker a
        // tap on the empty slot would.
        callbackHolder?.let {
            it.callback = {
                photoPickerState.launch(context, profileImage)
            }
        }
    }
}

/**
 * A fixed-width pill button. When enabled is false, taps are ignored and the button is drawn in
 * grey.
 */
@Composable
fun SaveButton(
    modifier: Modifier = Modifier,
    text: String = "Save",
    enabled: () -> Boolean,
    onClick: () -> Unit
) {
    // The caller's modifier gets 24 dp bottom padding and a 178 dp width before the click handler,
    // and the background is added afterwards. Because that padding comes before the background,
    // the 24 dp below the pill stays uncoloured.
    Box(
        modifier = ClickModifierUtils.onClick(
            modifier
                .padding(bottom = 24.dp)
                .width(178.dp)
        ) {
            // enabled is checked again at tap time, so a stale appearance cannot submit invalid
            // input.
            if (enabled()) {
                onClick()
            }
        }
            .background(
                if (enabled()) ThemeColors.Primary else Color(0xFFE9E9EB),
                RoundedCornerShape(28.dp)
            )
            .padding(top = 16.dp, bottom = 16.dp)
    ) {
        // The text colour follows the same enabled() test as the fill: dark text on the primary
        // fill, mid grey on the light grey fill.
        androidx.compose.material3.Text(
            text = text,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = Color(if (enabled()) 0xFF121212 else 0xFF909093),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

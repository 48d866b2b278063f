/*
 * Renders the sign-up photo step as a Compose screen. Its slot-to-image map is the one state that
 * every slot shares. stepPhotoView seeds that map from the given list, picks the heading and the
 * slot layout from it, and enables Next once any slot holds a non-empty file_id. Each
 * uploadPicView slot opens a photo picker and passes the picked file to the view model. The
 * resulting image comes back through onPhotoAdd, which writes it into the map and so recomposes
 * the whole screen. Slot 0 also registers itself as the holder's callback, so the picker can be
 * opened from outside.
 */
package app.login.steps

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import com.zenretix.app.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import photopicker.rememberPhotoPickerState
import app.ui.composed.noRippleClickable
import app.login2.NextButton
import app.login2.UserSession
import app.camera.avatarUrl
import app.bootstrap.ImageViewerHelper
import app.ui.theme.ThemeColors

/**
 * Model and callbackHolder may be null: the slots then still open the picker, but no upload result
 * reaches the map and Next only tracks the event.
 */
@SuppressLint("UnusedMutableState")
@Composable
fun stepPhotoView(list: List<ProfileImage> = emptyList(), model: LoginViewModel? = null, callbackHolder: CallbackHolder? = null) {
    // Remembered without a key, so list is read only on the first composition and later changes to
    // it are ignored. Entry n of the list becomes slot n.
    val map: MutableMap<Int, ProfileImage> = remember {
        mutableStateMapOf(*(list.mapIndexed { index, t -> i2f(index.toInt(), t) }.toTypedArray()))
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 63.dp)
    ) {
        // Any slot with a non-empty file_id switches the heading. A slot whose file_id is empty
        // counts as no photo.
        val title = if (map.values.firstOrNull { it.file_id.length > 0 } != null) {
            "Choose More Photos to \nMeet Friends"
        } else "Upload a Photo That Shows Your Face";
        Text(
            text = title,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = ThemeColors.Tertiary,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 27.dp, end = 27.dp),
        )
        Row(
            modifier = Modifier
                .padding(top = 120.dp)
                .align(Alignment.TopCenter)
        ) {
            // An empty map shows one large slot 0. Once onPhotoAdd writes map[0], the map is no
            // longer empty and the layout switches to two smaller slots, 0 and 1.
            if (map.isEmpty()) {
                uploadPicView(0, map, modifier = Modifier
                    .width(220.dp)
                    .height(293.dp), callbackHolder = callbackHolder, model = model) { i, path -> map[i] = path }
            } else {
                uploadPicView(0, map, modifier = Modifier
                    .width(145.dp)
                    .height(193.dp), callbackHolder = callbackHolder, model = model) { i, path -> map[i] = path }
                Spacer(modifier = Modifier.size(15.dp))

                uploadPicView(1, map, modifier = Modifier
                    .width(145.dp)
                    .height(193.dp), callbackHolder = callbackHolder, model = model) { i, path -> map[i] = path }
            }
        }
        // Map entries past index 1 are never drawn, but they still count toward enabling Next and
        // toward photo_num.
        NextButton(
            modifier = Modifier.align(Alignment.BottomCenter), text = "Next",
            enabled = {
                return@NextButton map.values.any { it.file_id.length > 0 }
            }) {
            val e = EventBuilder("register").putString("action", "confirm_photo")
            // This sends the number of slots holding a non-empty file_id: with slots 0 and 1
            // filled it sends 2.
            e.putInt(map.values.count { it.file_id.length > 0 }, "photo_num")
            e.track()
            // Posts the session's user info rather than anything from the map; the uploaded images
            // reach the model through updatePicInfo.
            model?.userInfoLiveData?.postValue(UserSession.userInfo)
        }
    }
}

/**
 * One photo slot: it shows the stored image for index, or an upload icon, or a spinner while
 * state.uploadProgress is 1.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun uploadPicView(
    index: Int,
    map: MutableMap<Int, ProfileImage>,
    modifier: Modifier = Modifier,
    callbackHolder: CallbackHolder? = null,
    model: LoginViewModel? = null,
    onPhotoAdd: (Int, ProfileImage) -> Unit,
) {
    // Hilt wraps the context of fragment-hosted views; unwrap it to reach the activity context
    val context = if (LocalContext.current is ViewComponentManager.FragmentContextWrapper) {
        (LocalContext.current as ViewComponentManager.FragmentContextWrapper).baseContext
    } else {
        LocalContext.current
    }
    // The picker result goes straight to the model with an empty last text argument. A missing
    // size is sent as -1.
    val state = rememberPhotoPickerState { url, size, status, _ ->
        model?.updatePicInfo(index, size ?: -1L, url, status, "", onPhotoAdd)
    }
    // The ImageLoadListener below sets this flag, which decides whether the edit or delete icon
    // shows over a loaded image.
    val showChangeIcon = remember { mutableStateOf(false) }
    // While a new upload runs, the icon is hidden again so it cannot be tapped mid-upload.
    if (state.uploadProgress.value == 1 && showChangeIcon.value) {
        showChangeIcon.value = false
    }
    // Tapping anywhere on the slot opens the picker, including an empty slot.
    Box(
        modifier = Modifier
            .background(Color(0xFFF2F2F4), RoundedCornerShape(18.dp))
            .noRippleClickable { state.launch(context) }
            .composed { modifier }
    ) {
        val model_ = map.get(index)
        val file_id = model_?.file_id
        // A slot counts as filled only with a non-empty file_id; otherwise the else branch shows
        // the upload icon or spinner.
        if (model_ != null && file_id != null && file_id.length > 0) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(18.dp))
            ) {
                GlideImage(
                    model = avatarUrl(file_id),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(18.dp))
                        .noRippleClickable {
                            // The map is read again at tap time, so the viewer opens whatever
                            // image the slot holds then.
                            ImageViewerHelper.showImage(context, avatarUrl(map[index]!!.file_id))
                        },
                    contentScale = ContentScale.Crop,
                    requestBuilderTransform = remember(showChangeIcon) {
                        { builder: RequestBuilder<Drawable> -> builder.listener(ImageLoadListener(showChangeIcon)) }
                    },
                )
                // The icon also appears when uploadProgress is 2, even if the image listener has
                // not set the flag.
                if (showChangeIcon.value || state.uploadProgress.value == 2) {
                    Image(
                        painter = painterResource(if (index == 0) R.drawable.pic_edit else R.drawable.pic_del),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .noRippleClickable {
                                // Slot 0 can only be replaced: the picker opens with its current
                                // image. Other slots can only be deleted, and the model reports
                                // the changed entry back through onPhotoAdd.
                                when (index) {
                                    0 -> state.launch(context, map[index])
                                    else -> model?.deleteUserPhoto(map[index]!!) { i, image ->
                                        onPhotoAdd(i, image)
                                    }
                                }
                            },
                    )
                }
                if (state.uploadProgress.value == 1) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(32.dp),
                        color = ThemeColors.Primary,
                        strokeWidth = 3.dp,
                    )
                }
            }
        } else {
            if (state.uploadProgress.value == 1) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    color = ThemeColors.Primary,
                    strokeWidth = 3.dp,
                )
            } else Image(
                painter = painterResource(R.drawable.upload_pic_icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
    // Runs once per slot. Only slot 0 installs the outside callback. It reads map[0] at call time,
    // so it passes the current image rather than the one present when the effect ran.
    LaunchedEffect(Unit) {
        if (index == 0) callbackHolder?.callback = {
            state.launch(context, map[index])
        }
    }
}

/**
 * Builds the index-to-image pairs that are spread into the state map. Indexes come from
 * mapIndexed, so no key repeats.
 */
private fun i2f(index: Int, t: ProfileImage): Pair<Int, ProfileImage> {
    return Pair(index, t)
}

/*
 * Builds a guest-signup dialog in which the user must upload one profile photo before pressing Go.
 * UploadPhotoScreen keeps the chosen ProfileImage in remembered state and passes it to
 * UploadPicView. UploadPicView launches the photo picker, hands upload results to
 * LoginViewModel.updatePicInfo and gets the stored image back through onPhotoAdd, which the screen
 * writes into the shared state. The Go button is enabled only when that state holds a file id. On
 * submit it logs registration events and then dismisses the hosting GuestFragment.
 */
package app.login2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import app.login.steps.ImageLoadListener
import app.ui.composed.noRippleClickable
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.facebook.appevents.AppEventsLogger
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.di.TrackingState
import photopicker.rememberPhotoPickerState
import analyse.EventBuilder
import app.camera.avatarUrl
import app.login.steps.CallbackHolder
import app.ui.theme.ColorPalette
import app.bootstrap.ImageViewerHelper

/**
 * Convenience overload that forwards to the SubmitButton variant taking a font size, fixing that
 * size at 27.
 */
@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    text: String = "Go",
    isValid: () -> Boolean,
    onSubmit: () -> Unit
) {
    SubmitButton(
        modifier = modifier,
        text = text,
        fontSize = 27,
        isValid = isValid,
        onSubmit = onSubmit
    )
}

@Composable
fun UploadPhotoScreen(dialog: GuestFragment? = null, model: LoginViewModel? = null, callback: CallbackHolder? = null) {
    // Shared with UploadPicView; only the onPhotoAdd lambda below replaces it, so Go remains
    // invalid until an upload result is stored.
    val image = remember { mutableStateOf(ProfileImage()) }
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Please upload photos and go chat~",
                modifier = Modifier
                    .width(220.dp)
                    .padding(
                        top = 37.dp,
                        bottom = 22.dp,
                    ),
                color = ColorPalette.Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Receives the MutableState itself rather than its value, so the thumbnail and the Go
            // check both read the same instance.
            UploadPicView(
                pic = image,
                modifier = Modifier
                    .width(145.dp)
                    .height(193.5.dp),
                callback = callback,
                model = model,
                onPhotoAdd = { _, img ->
                    image.value = img
                }
            )
            // isValid is re-evaluated from the current state on each check, so a successful upload
            // enables Go without any extra wiring.
            SubmitButton(
                modifier = Modifier.padding(top = 22.dp),
                text = "Go",
                isValid = {
                    image.value.file_id.isNotEmpty()
                }, onSubmit = {
                    dialog?.takeIf { true }?.apply {
                        // The same map is reused as the parameter payload for every AppsFlyer
                        // event logged below.
                        val map = HashMap<String, Any?>().apply {
                            this["ta_account_id"] = UserSession.userInfo.user_id
                            this["uuid"] = TrackingState.label
                        }

                        AppsFlyerLib.getInstance()
                            .logEvent(NimiApp.context, "af_complete_registration", map)

                        UserSession.userInfo.age.let {
                            // The range is inclusive at both ends: age 30 and age 50 log the age
                            // events, while age 29 or 51 log only the completion event.
                            if (it in 30..50) {
                                AppsFlyerLib.getInstance()
                                    .logEvent(NimiApp.context, "af_register_30_50", map)
                                AppEventsLogger.newLogger(NimiApp.context)
                                    .logEvent("fb_register_30_50")
                                // The female events are logged in addition to the general 30–50
                                // events, never instead of them.
                                if (UserSession.userInfo.isGirl) {
                                    AppsFlyerLib.getInstance()
                                        .logEvent(
                                            NimiApp.context,
                                            "af_register_female_30_50", map
                                        )
                                    AppEventsLogger.newLogger(NimiApp.context)
                                        .logEvent("fb_register_female_30_50")
                                }
                            }
                        }
                    }
                    EventBuilder("register").apply {
                        putString("action", "register_success")
                        putString("type", "nearby_guest")
                        track()
                    }

                    dialog?.dismissAllowingStateLoss()
                })
        }
        Image(
            painter = painterResource(R.drawable.close_icon),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp)
                .noRippleClickable {
                    // Closing here dismisses the dialog without logging any of the registration
                    // events.
                    dialog?.dismissAllowingStateLoss()
                }
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UploadPicView(
    pic: MutableState<ProfileImage>,
    modifier: Modifier = Modifier,
    callback: CallbackHolder? = null,
    model: LoginViewModel? = null,
    onPhotoAdd: (index: Int, image: ProfileImage) -> Unit
) {
    // Unwraps Hilt's fragment context wrapper, so the picker and the image viewer receive its base
    // context rather than the wrapper.
    val context = LocalContext.current.let {
        if (it is ViewComponentManager.FragmentContextWrapper) it.baseContext else it
    }
    // Each picker result is stored at index 0; a null id becomes -1. When model is null the result
    // is dropped, and pic never changes.
    val state = rememberPhotoPickerState { url, id, status, _ ->
        model?.updatePicInfo(0, id ?: -1L, url, status, "nearby_guest", onPhotoAdd)
    }
    val showChangeIcon = remember { mutableStateOf(false) }
    // Writing state during composition: while the progress value is 1, the edit icon flag is
    // cleared, so the spinner shows without that icon.
    if (state.uploadProgress.intValue == 1 && showChangeIcon.value) {
        showChangeIcon.value = false
    }
    // Chooses between the thumbnail branch and the empty placeholder branch below.
    val hasImage = pic.value.file_id.isNotEmpty()

    Box(
        modifier = Modifier
            .background(Color(0xFFF2F2F4), RoundedCornerShape(18.dp))
            .noRippleClickable {
                state.launch(context, pageSource = "nearby_guest")
            }
            .composed { modifier }
    ) {
        if (hasImage) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(18.dp))
            ) {
                GlideImage(
                    model = avatarUrl(pic.value.file_id),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(18.dp))
                        .noRippleClickable {
                            // The URL is rebuilt from pic.value at tap time, so the viewer shows
                            // whichever image is stored at that moment.
                            ImageViewerHelper.showImage(context, avatarUrl(pic.value.file_id))
                        },
                    contentScale = ContentScale.Crop,
                    // the listener toggles the edit icon once the image is shown
                    requestBuilderTransform = {
                        it.listener(ImageLoadListener(showChangeIcon))
                    }
                )
                // The icon appears once Glide reports the image through ImageLoadListener, or
                // whenever the progress value is 2.
                if (showChangeIcon.value || state.uploadProgress.intValue == 2) {
                    Image(
                        painter = painterResource(R.drawable.pic_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .noRippleClickable {
                                // Passing the current image asks the picker to replace this photo
                                // rather than add a new one.
                                state.launch(
                                    context,
                                    profileImage = pic.value,
                                    pageSource = "nearby_guest"
                                )
                            }
                    )
                }

                // The spinner is drawn over the existing thumbnail while a replacement upload has
                // progress value 1.
                if (state.uploadProgress.intValue == 1) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(32.dp),
                        color = ColorPalette.Accent,
                        strokeWidth = 3.dp
                    )
                }
            }
        } else {
            // With no image yet, the spinner takes the place of the upload placeholder instead of
            // overlaying anything.
            if (state.uploadProgress.intValue == 1) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    color = ColorPalette.Accent,
                    strokeWidth = 3.dp
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.upload_pic_icon),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }

    // Keyed on Unit, so it runs once when this view enters composition. It installs a hook that
    // lets code holding the CallbackHolder reopen the picker. The lambda reads pic.value each time
    // it is invoked, so it always passes the latest image.
    LaunchedEffect(key1 = Unit, block = {
        callback?.callback = {
            state.launch(
                context,
                profileImage = pic.value,
                pageSource = "nearby_guest"
            )
        }
    })
}

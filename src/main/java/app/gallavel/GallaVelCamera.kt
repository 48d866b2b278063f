/*
 * Builds a camera photo screen that uses the front camera by default. CameraCapture shows a
 * CameraX preview under a frame overlay, with a tap target that takes a picture. GallaVelContent
 * switches between that live view and a review of the captured file. The switch is driven by a Uri
 * kept in compose state, where the fixed uri value means nothing has been captured. CameraPreview
 * hands its Preview use case up through a callback, and a LaunchedEffect keyed on that use case
 * binds the camera again whenever it changes. Confirming the photo uploads it through a callback
 * adapter built from the view model and the activity.
 */
package app.gallavel

import android.net.Uri
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.verify.GallaVelCameraActivity
import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel
import app.ui.composed.onClick
import app.files.ImageUploader
import java.io.File
import kotlinx.coroutines.launch

@Composable
fun CameraCapture(modifier: Modifier = Modifier,
                  cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA,
                  onImageCaptured: (File) -> Unit = IgnoreFileCallback,
                  showCapture: Boolean) {
    val context = LocalContext.current

    Box(modifier = modifier) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val scope = rememberCoroutineScope()
        // This first Preview has no surface provider. When CameraPreview reports its own Preview,
        // the LaunchedEffect key below changes and the camera is bound again with that one.
        val previewUseCase = remember { mutableStateOf<UseCase>(Preview.Builder().build()) }
        // The state is remembered so the same ImageCapture stays bound across recompositions.
        // Minimize-latency mode favours capture speed over image quality.
        val imageCaptureState = remember {
            mutableStateOf(
                ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
            )
        }

        Box {
            CameraPreview(modifier = Modifier.fillMaxSize(),
                onPreviewUseCase = { previewUseCase.value = it })
            // The overlay is drawn after the preview, so it sits on top of it. FillBounds
            // stretches it to the box without keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.photo_verify_camera_bg),
                contentDescription = "Captured image",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // The caller sets showCapture to false while a captured photo is being reviewed, which
            // removes the tap target.
            if (showCapture) {
                // The margin goes outside the button's 94 dp: inside them, it left the button no height to tap.
                CaptureButton(
                    modifier = Modifier
                        .padding(bottom = 133.5.dp)
                        .width(227.5.dp)
                        .height(94.dp)
                        .align(Alignment.BottomCenter)
                        .onClick {
                            scope.launch {
                                // The result of onTakeImageClick is invoked with the launched
                                // coroutine's own scope as its argument.
                                onTakeImageClick(context, imageCaptureState, onImageCaptured)(this)
                            }
                        }
                )
            }
        }

        // The first run binds the initial Preview. When CameraPreview reports its own Preview,
        // this run is cancelled and a new one unbinds everything and binds again.
        LaunchedEffect(previewUseCase.value) {
            CameraBindingCoroutine(context, lifecycleOwner, cameraSelector, previewUseCase, imageCaptureState)
        }
    }
}

@Composable
fun CameraPreview(modifier: Modifier = Modifier,
                  scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FIT_CENTER,
                  onPreviewUseCase: (UseCase) -> Unit = IgnoreSurfaceCallback) {
    // The factory runs when the view is created. It builds a PreviewView that fills its parent,
    // connects a new Preview's frames to that view's surface provider, and reports the Preview
    // before returning the view.
    AndroidView({ context ->
        val previewView = PreviewView(context).apply {
            this.scaleType = scaleType
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val preview = Preview.Builder().build().also { previewUseCase ->
            previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
        }
        onPreviewUseCase(preview)
        previewView

    }, modifier = modifier)
}

/**
 * Clicks and layout come only from the modifier the caller passes in.
 */
@Composable
fun CaptureButton(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.photo_verify_take_picture),
        contentDescription = "",
        modifier = modifier
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GallaVelContent(activity: GallaVelCameraActivity? = null, model: VerifyViewModel? = null) {
    // Placeholder meaning that no photo has been captured yet
    val uri = Uri.parse("file://dev/null")
    // Holds the captured photo's Uri. Equal to uri means camera mode with the capture button; any
    // other value means review mode.
    val imageUri = remember { mutableStateOf<Uri>(uri) }

    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight().background(Color(0xFFFFFFFF))) {

        // Storing the captured file's Uri hides the capture button and shows the review layers
        // below on the next recomposition.
        CameraCapture(modifier = Modifier,
            onImageCaptured = { file ->
                imageUri.value = Uri.fromFile(file)
            },
            showCapture = imageUri.value == uri)

        if (imageUri.value != uri) {
            Box {
                // Drawn over the live preview, the captured file is scaled down to fit if it is
                // larger, and never scaled up.
                GlideImage(
                    model = imageUri.value,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Inside
                )
                // The same frame overlay is placed over the captured photo, so the review matches
                // the camera view.
                Image(
                    painter = painterResource(R.drawable.photo_verify_camera_bg),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
        ) {
            // This spacer keeps the top icons below the status bar.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.systemBars))
            if (imageUri.value == uri) {
                // In camera mode the only control finishes the activity; with a null activity the
                // tap does nothing.
                Image(
                    painter = painterResource(R.drawable.menu_white),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 15.dp, top = 8.5.dp)
                        .onClick { activity?.finish() }
                )
            } else {
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly) {
                    Image(
                        painter = painterResource(R.drawable.photo_verify_back_preview),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 13.dp, start = 20.dp)
                            .onClick {
                                // Resetting the state to uri returns to camera mode and brings
                                // back the capture button.
                                imageUri.value = uri
                            }
                    )
                    Image(
                        painter = painterResource(R.drawable.photo_verify_confirm),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 13.dp, end = 20.dp)
                            .onClick {
                                // Loading is shown before the check below, so it is also shown on
                                // taps that start no upload.
                                activity?.showLoading(true)
                                // With a null model the submitting check is skipped and the upload
                                // always starts. A model that is already submitting blocks a
                                // second upload.
                                if (model == null || !model.submitting) {
                                    val uploadRequest = ImageUploader.ImageUploadRequest()
                                    uploadRequest.uri = imageUri.value
                                    uploadRequest.method = ImageUploader.ImageUploadRequest.UploadMethod.NIMI
                                    // The adapter gets the model and the activity, either of which
                                    // may be null.
                                    uploadRequest.upload(UploadCallbackAdapter(model, activity))
                                }
                            }
                    )
                }
            }
        }
    }
}

/*
 * Waits for the process-wide CameraX provider, then binds the preview and image-capture use cases
 * held in compose state to the given lifecycle owner and camera selector. Any previous bindings
 * are dropped first. A binding error is logged and swallowed, so the calling coroutine finishes
 * without an exception.
 */
package app.gallavel

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import app.files.AppLog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun CameraBindingCoroutine(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    previewUseCase: MutableState<UseCase>,
    imageCaptureState: MutableState<ImageCapture>
) {
    val cameraProvider = suspendCoroutine<ProcessCameraProvider> { continuation ->
        val future = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main thread once the future is done, so get() returns at once
        // instead of blocking.
        future.addListener({ continuation.resume(future.get()) }, ContextCompat.getMainExecutor(context))
    }
    try {
        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            previewUseCase.value,
            imageCaptureState.value
        )
    } catch (ex: Exception) {
        AppLog.logMessage("CameraCapture", "Failed to bind camera use cases")
    }
}

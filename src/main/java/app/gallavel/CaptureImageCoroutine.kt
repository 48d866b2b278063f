/*
 * Returns a coroutine block that captures a photo with the ImageCapture held in the state when it
 * runs, using the main executor, and hands the file to onImageCaptured.
 */
package app.gallavel

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import app.camera.takePictureToFile
import java.io.File

fun onTakeImageClick(
    context: Context,
    imageCaptureUseCase: MutableState<ImageCapture>,
    onImageCaptured: (File) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    runCatching {
        // runCatching catches any exception here, so the callback is skipped when capture fails.
        takePictureToFile(
            imageCaptureUseCase.value,
            ContextCompat.getMainExecutor(context)
        ).let {
            onImageCaptured(it)

        }
    }
}

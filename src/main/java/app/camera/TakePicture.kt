/*
 * Takes one CameraX photo into a new temporary JPEG, suspends until it is saved, then returns that
 * file. The temp file is made on the IO dispatcher. The save callback runs on the given executor
 * and resumes the caller with the file or the capture exception. If takePicture itself throws, the
 * caller gets that exception the same way.
 */
package app.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.analytics.ErrorLogger
import app.files.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun takePictureToFile(
    imageCapture: ImageCapture,
    executor: Executor
): File {
    val photoFile: File
    val outputFileOptions: ImageCapture.OutputFileOptions
    val metadata: ImageCapture.Metadata
    metadata = ImageCapture.Metadata().apply {
        // Every capture records horizontal mirroring in the saved image's metadata, whichever
        // camera is bound.
        isReversedHorizontal = true
    }
    photoFile = withContext(Dispatchers.IO) {
        try {
            File.createTempFile("image", ".jpg")
        } catch (e: Throwable) {
            AppLog.logMessage("TakePicture", "Failed to create temporary file,msg:${e.localizedMessage}")
            // Creation failure is logged and then rethrown to the caller.
            throw e
        }
    }
    outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
        .setMetadata(metadata)
        .build()
    // suspendCoroutine allows exactly one resume, and each path resumes once: onError,
    // onImageSaved, or the catch when takePicture itself throws.
    return suspendCoroutine { continuation ->
        try {
            imageCapture.takePicture(outputFileOptions, executor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        ErrorLogger.log("Image capture failed onImageFile, msg:", exc.localizedMessage, "TakePicture")
                        continuation.resumeWithException(exc)
                    }
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        continuation.resume(photoFile)
                    }
                })
        } catch (exc: Exception) {
            ErrorLogger.log("Image capture failed onImageFile, msg:", exc.localizedMessage, "TakePicture")
            continuation.resumeWithException(exc)
        }
    }
}

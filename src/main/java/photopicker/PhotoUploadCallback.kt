/*
 * Takes the picker's result and uploads the first image's cropped file, tracking analytics events
 * and updating the shared PhotoPickerState. A non-empty result sets progress to 1, tracks an
 * upload event shaped by pageSource, marks the state as uploading and starts the upload. On
 * failure the listener resets progress and the flag and logs the failure. On success it stores the
 * URL, calls the state's effect and clears the flag.
 */
package photopicker

import android.content.Context
import app.camera.hideLoading
import app.camera.showToast
import app.files.AppLog
import app.files.ImageUploader.ImageUploadListener
import app.files.ImageUploader.ImageUploadRequest
import app.files.CommonUtil
import analyse.EventBuilder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.util.UploadImageInfo
import java.lang.ref.WeakReference

internal class PhotoUploadCallback(
    private val mode: Int,
    private val profileImage: ProfileImage?,
    private val pickerState: PhotoPickerState,
    private val pageSource: String,
    private val contextRef: WeakReference<Context>
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty selection leaves progress, the uploading flag and any loading indicator
        // untouched.
        if (result.size > 0) {
            pickerState.uploadProgress.intValue = 1

            // "upload_photo" tracks a "photo" event with source "profile" when the context's
            // activity is MainActivity and "register" otherwise. "nearby_guest" uses the page
            // source as the source. Any other value becomes the event name itself.
            if (pageSource == "upload_photo") {
                val source = if (CommonUtil.findActivity(contextRef.get()) is MainActivity) "profile" else "register"
                EventBuilder("photo").putString("action", "upload_photo")
                    .apply { putString("source", source) }
                    .track()
            } else if (pageSource == "nearby_guest") {
                EventBuilder("photo")
                    .apply {
                        putString("action", "upload_photo")
                        putString("source", pageSource)
                    }
                    .track()
            } else {
                EventBuilder(pageSource)
                    .apply { putString("action", "upload_photo") }
                    .track()
            }

            // This is set before the upload starts, so a second launch during the upload opens no
            // picker.
            pickerState.uploading = true
            ImageUploadRequest().apply {
                // cutPath is the cropped file, and a null value becomes an empty path.
                filePath = result.firstOrNull()?.cutPath ?: ""
                upload(object : ImageUploadListener {
                    override fun onError(code: Int, message: String) {
                        // If the context has already been collected, the loading indicator is not
                        // hidden here.
                        contextRef.get()?.hideLoading()
                        showToast(message)
                        // Progress goes back to 0 on failure, and the uploading flag is cleared
                        // only at the end of this method.
                        pickerState.uploadProgress.intValue = 0
                        val source = if (pageSource == "nearby_guest") pageSource else {
                            if (CommonUtil.findActivity(contextRef.get()) is MainActivity) "profile" else "register"
                        }
                        EventBuilder("photo")
                            .apply {
                                putString("action", "upload_photo_fail")
                                putString("source", source)
                                putInt(code, "reason")
                                putString("message", message)
                            }
                            .track()
                        AppLog.logAt(
                            "UploadPhotoState",
                            arrayOf("photo upload fail, message: $message, code: $code"),
                            2
                        )
                        pickerState.uploading = false
                    }

                    override fun onSuccess(info: UploadImageInfo) {
                        pickerState.uploadedUrl.value = info.url
                        // -1 means there is no existing profile image; otherwise that image's
                        // image_id is passed on.
                        val imageId = if (profileImage != null) profileImage.image_id else -1L
                        // The effect receives the progress state itself, and this method does not
                        // reset progress on success.
                        pickerState.effect.invoke(info.url, imageId, pickerState.uploadProgress, mode)
                        AppLog.logAt("UploadPhotoState", arrayOf("photo upload success"), 2)
                        pickerState.uploading = false
                    }

                    override fun onCompressed(data: ByteArray) {}
                })
            }
        }
    }

    /**
     * Cancelling only hides the loading indicator; the uploading flag was never set on this path.
     */
    override fun onCancel() {
        contextRef.get()?.hideLoading()
    }
}

/*
 * Holds the state for picking one image and uploading it. launch opens a single-image gallery with
 * a crop step. The PhotoUploadCallback it passes then writes progress, the uploading flag and the
 * uploaded URL back into this object, and finally calls effect.
 */
package photopicker

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.dialog.CropAspectConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.zenretix.nearby.app.login.entity.ProfileImage
import chat.GlideImageEngine
import java.lang.ref.WeakReference

class PhotoPickerState(
    val effect: (avatarUrl: String, mediaId: Long?, uploadProgress: MutableIntState, cropType: Int) -> Unit
) {
    /**
     * The callback sets this while an upload runs, and launch ignores calls while it is true.
     */
    var uploading = false
    val uploadProgress = mutableIntStateOf(0)
    /**
     * neverEqualPolicy makes an assignment of the same URL still count as a change for readers.
     */
    val uploadedUrl = mutableStateOf("", neverEqualPolicy())

    fun launch(context: Context, profileImage: ProfileImage? = null, mode: Int = 0, pageSource: String = "upload_photo") {
        // Only a weak reference reaches the callback, so a pending picker result does not keep the
        // context alive.
        val ref = WeakReference(context)
        ref.get()?.let {
            if (!uploading) {
                PictureSelector.create(ref.get())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine)
                    // single selection
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .apply {
                        // The crop size depends only on mode: mode 1 gives 325 by 210, and any
                        // other value gives 325 by 433.
                        val config = CropAspectConfig().apply {
                            width = 330F
                            height = 440F
                            if (mode == 1) {
                                width = 325F
                                height = 210F
                            } else {
                                width = 325F
                                height = 433F
                            }
                        }

                        setCropEngine(config)
                    }
                    .setMaxSelectNum(1)
                    .forResult(PhotoUploadCallback(mode, profileImage, this, pageSource, ref))
            }
        }
    }
}

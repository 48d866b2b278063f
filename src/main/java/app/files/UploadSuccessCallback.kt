/*
 * Reports a finished upload to the listener as an UploadImageInfo built from the given path,
 * ignoring its LogUploadCallback argument.
 */
package app.files

import com.zenretix.nearby.app.util.UploadImageInfo
import kotlin.Unit

class UploadSuccessCallback(
    private val callback: ImageUploader.ImageUploadListener?,
    private val imagePath: String
):(ThirdSdkLogUploadJob.LogUploadCallback) -> Unit{

    override operator fun invoke(it: ThirdSdkLogUploadJob.LogUploadCallback) {
        callback?.onSuccess(UploadImageInfo(imagePath))
    }
}

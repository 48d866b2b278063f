/*
 * Adapts an OSS client-side failure into the upload listener's onError, with code 104 and the
 * exception message; the LogUploadCallback argument is ignored.
 */
package app.files

import com.alibaba.sdk.android.oss.ClientException
import kotlin.Unit

class OssClientErrorCallback(
    private val callback: ImageUploader.ImageUploadListener?,
    private val clientException: ClientException
) : (ThirdSdkLogUploadJob.LogUploadCallback) -> Unit {

    override operator fun invoke(it: ThirdSdkLogUploadJob.LogUploadCallback) {
        callback?.onError(104, "upload error by OSS, clientException: ${clientException.message}")

    }
}

/*
 * Adapts an OSS service-side failure into the upload listener's onError, with code 104 and the
 * exception message, ignoring its LogUploadCallback argument; a null listener makes it a no-op.
 */
package app.files

import com.alibaba.sdk.android.oss.ServiceException
import kotlin.Unit

class OssServiceErrorCallback(
    private val callback: ImageUploader.ImageUploadListener?,
    private val serviceException: ServiceException
) : (ThirdSdkLogUploadJob.LogUploadCallback) -> Unit {

    override operator fun invoke(it: ThirdSdkLogUploadJob.LogUploadCallback) {
        callback?.onError(104, "upload error by OSS, serviceException: ${serviceException.message}")
    }
}

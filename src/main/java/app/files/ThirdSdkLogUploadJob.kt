/*
 * Uploads one log file to OSS under a per-user key and turns the asynchronous result into listener
 * calls. invokeSuspend builds the request and, if ImageUploader has no shared client yet, creates
 * one with OssCredentialProvider. LogUploadCallback then hands a success or error callback object
 * to withMain.
 */
package app.files

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zenretix.nearby.NimiApp
import app.login2.UserSession
import app.net.withMain
import java.io.File

class ThirdSdkLogUploadJob(
    private val file: File,
    private val callback: ImageUploader.ImageUploadListener?
) {

    class LogUploadCallback(
        private val callback: ImageUploader.ImageUploadListener?,
        private val objectKey: String
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
            // The object key is reported to the listener as the image path.
            withMain(UploadSuccessCallback(callback, objectKey))
        }

        override fun onFailure(
            request: PutObjectRequest,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            // A client exception wins over a service exception; if both are null, the listener
            // hears nothing.
            if (clientException != null) {
                withMain(OssClientErrorCallback(callback, clientException))
            } else if (serviceException != null) {
                withMain(OssServiceErrorCallback(callback, serviceException))
            }
        }
    }

    fun invokeSuspend() {
        runCatching {
            val time = System.currentTimeMillis()
            val userId = UserSession.getUserId()
            // Example: user 42 at time 123456 gives "logs/42_log_123456".
            val objectKey = "logs/" + userId + "_log_" + time

            val put = PutObjectRequest(ImageUploader.bucketName, objectKey, file.absolutePath)

            // The client is stored on ImageUploader, so later uploads reuse it and its credential
            // provider.
            if (ImageUploader.ossClient == null) {
                val credentialProvider = OssCredentialProvider()
                ImageUploader.ossClient = OSSClient(
                    NimiApp.context,
                    ImageUploader.endpoint,
                    credentialProvider
                )
            }
            ImageUploader.ossClient?.asyncPutObject(put, LogUploadCallback(callback, objectKey))
        }.onFailure {
            // Setup failures are only logged; the listener gets no call for them.
            AppLog.logMessage("FileUploader", "doUploadLog fail upload log: " + file.absolutePath + ", error: " + it.message)
        }
    }
}

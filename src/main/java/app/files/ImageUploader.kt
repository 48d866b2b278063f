package app.files

import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.OSSClient
import com.zenretix.nearby.app.util.OssToken
import com.zenretix.nearby.app.util.UploadImageInfo
import com.zenretix.nearby.network.IResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.http.GET

/**
 * Uploads images and logs to OSS, on one client shared by every upload.
 */
object ImageUploader {
    const val bucketName = "nimi-image"

    /** Aliyun OSS, or the server that the system property "nimi.base_url" names (see H5UrlUtils). */
    val endpoint: String = System.getProperty("nimi.base_url") ?: "https://oss-accelerate.aliyuncs.com"

    var ossClient: OSSClient? = null

    /** True until the first picture is uploaded. */
    var isFirstPic = true

    fun getOssClient(context: Context): OSSClient =
        ossClient ?: OSSClient(context, endpoint, OssCredentialProvider()).also { ossClient = it }

    /** Told on the main thread; onSuccess gets the object key of the upload. */
    interface ImageUploadListener {
        fun onSuccess(info: UploadImageInfo)
        fun onError(code: Int, message: String)
        fun onCompressed(data: ByteArray)
    }

    class ImageUploadRequest {
        enum class CompressMode { API, MANUAL }
        enum class UploadMode { OSS_SDK, CUSTOM_SERVER }
        /** NIMI: a shot from the app's own camera. */
        enum class UploadMethod { NIMI }

        var uri: Uri? = null
        var filePath: String = ""
        var method: UploadMethod? = null

        /**
         * Compresses and uploads off the main thread. A camera shot is decoded and turned upright;
         * a picked file goes through the compressor.
         */
        fun upload(listener: ImageUploadListener) {
            val source = uri ?: Uri.fromFile(File(filePath))
            val compressMode = if (method == UploadMethod.NIMI) CompressMode.MANUAL else CompressMode.API
            GlobalScope.launch(Dispatchers.IO) {
                FileUploadCoroutine(this, source, compressMode, UploadMode.OSS_SDK, listener).run()
            }
        }
    }

    interface OssTokenApi {
        @GET("api/ms/v1/nimi/oss-token")
        fun call(): Call<IResult<OssToken>>
    }
}

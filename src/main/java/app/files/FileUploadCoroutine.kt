/*
 * Turns an image Uri into bytes and uploads them, reporting each stage to an
 * ImageUploader.ImageUploadListener. run does everything in one pass. It checks the path and
 * builds an object name from an MD5 of the path plus a timestamp. It then compresses either
 * through ImageCompressor or by a manual JPEG re-encode, hands the bytes to onCompressed, and
 * uploads through the OSS client kept on ImageUploader; in CUSTOM_SERVER mode it instead logs the
 * size of a multipart request body. Errors go to onError with 102 for a bad path, 103 when no
 * bytes were produced and 104 for upload failures.
 */
package app.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import analyse.EventBuilder
import app.files.ImageUploader.ImageUploadRequest.CompressMode
import app.files.ImageUploader.ImageUploadRequest.UploadMode
import app.net.withMain
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.util.UploadImageInfo
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import image.compress.FilePathSource
import image.compress.ImageCompressor
import image.compress.ImageSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Each instance handles a single uri, and its constructor values are read only by run.
 */
class FileUploadCoroutine(
    private val scope: CoroutineScope,
    private val uri: Uri,
    private val compressMode: ImageUploader.ImageUploadRequest.CompressMode,
    private val uploadMode: ImageUploader.ImageUploadRequest.UploadMode,
    private val callback: ImageUploader.ImageUploadListener
) {

    fun run() {
        // A null or empty path ends the run before any hashing or decoding, with error 102.
        if (uri.path == null || uri.path?.isEmpty() == true) {
            scope.withMain { callback.onError(102, "uri path is invalid") }
            return
        }

        // start compress
        val startTime = System.currentTimeMillis()
        val bucketName = ImageUploader.bucketName
        var objectName: String = ""
        // The same path string is hashed for the object name and handed to the API-mode
        // FilePathSource.
        val originName = uri.path ?: ""
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(originName.toByteArray())
            val digest = md.digest()
            val stringBuilder = StringBuilder()
            for (b in digest.indices) {
                // Masking with 0xff makes negative bytes unsigned, and the zero padding keeps two
                // digits per byte: byte 0x0A gives "a", padded to "0a", and byte -1 gives "ff", so
                // the 16-byte digest becomes 32 hex characters.
                val hex = Integer.toHexString(digest[b].toInt() and 0xff)
                if (hex.length < 2) {
                    stringBuilder.append(0)
                }
                stringBuilder.append(hex)
            }
            objectName = stringBuilder.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // without MD5 the plain path is used as the object name
            objectName = originName
        }
        // The millisecond suffix gives the same path a different object name on each run, as the
        // hash, an underscore, then the current time in milliseconds.
        objectName = objectName + '_' + System.currentTimeMillis()
        var compressBytes: ByteArray? = null
        when (compressMode) {
            CompressMode.API -> {
                val filePathSourceList: ArrayList<ImageSource> = ArrayList<ImageSource>().apply {
                    add(FilePathSource(originName))
                }
                val compressor = ImageCompressor().apply {
                    cacheDir = null
                    thresholdKb = 100
                    usePng = true
                }

                Handler(Looper.getMainLooper(), compressor)

                var bytes: ByteArray? = null
                try {
                    val fileList = ArrayList<File>()
                    val iterator = filePathSourceList.listIterator()
                    while (iterator.hasNext()) {
                        val imageSource = iterator.next()
                        try {
                            // Each compressed source is removed from the list, and the finally
                            // closes every source even when compressToFile throws.
                            val compressFile = compressor.compressToFile(NimiApp.appInstance, imageSource)
                            fileList.add(compressFile)
                            iterator.remove()
                        } finally {
                            imageSource.close()
                        }
                    }
                    // The list holds one source, so the first file is the result; an IOException
                    // here or during compression leaves bytes null, which later ends the run with
                    // 103.
                    bytes = FileIOUtils.readFile2BytesByStream(fileList[0])
                } catch (e: IOException) {
                    // compression failed, the bytes stay null
                }
                compressBytes = bytes
            }
            CompressMode.MANUAL -> {
                val baos = ByteArrayOutputStream()
                var bitmap: Bitmap? = null
                var tempbitmap: Bitmap? = null
                try {
                    bitmap =
                        NimiApp.appInstance.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    // Landscape images are turned 270 degrees so the output is portrait, so a
                    // 4000x3000 bitmap becomes 3000x4000, while portrait or square ones are copied
                    // unrotated. A failed decode leaves bitmap null, the !! throws, and the empty
                    // catch leaves compressBytes null.
                    tempbitmap = if (bitmap!!.width > bitmap.height) {
                        // 旋转
                        val matrix = Matrix()
                        matrix.postRotate(270f)
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            false
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            null,
                            false
                        )
                    }
                    // Re-encodes as JPEG at quality 60 whatever the source format was.
                    tempbitmap!!.compress(Bitmap.CompressFormat.JPEG, 60, baos)
                    bitmap.recycle()
                    tempbitmap.recycle()
                    compressBytes = baos.toByteArray()
                } catch (e: Exception) {
                } finally {
                    bitmap?.recycle()
                    tempbitmap?.recycle()
                }
            }
        }

        val data: ByteArray
        // Both compress paths signal failure only by leaving compressBytes null, so this is the
        // single check before any upload starts.
        if (compressBytes == null) {
            scope.withMain { callback.onError(103, "data is null after compress") }
            return
        } else {
            data = compressBytes
        }
        // compressEndTime splits the timings: compress_duration runs from startTime to here, e.g.
        // 1000 to 1450 ms gives 450, and upload_duration runs from here to the OSS success
        // callback.
        val compressEndTime = System.currentTimeMillis()
        scope.withMain {
            EventBuilder("picture").apply {
                putString("action", "compress")
                putString("picture", objectName)
                putString("type", NetworkUtils.getNetworkType().name)
                putLong(compressEndTime - startTime, "compress_duration")
                track()
            }
            // onCompressed is posted before the upload starts, so the listener gets the bytes even
            // if the upload later fails.
            callback.onCompressed(data)
        }
        // end compress
        when (uploadMode) {
            UploadMode.OSS_SDK -> {
                // start upload
                val put: PutObjectRequest = PutObjectRequest(bucketName, objectName, data)
                try {
                    // The client is created lazily on first use with an OssCredentialProvider and
                    // stored on ImageUploader, so later uploads reuse it.
                    if (ImageUploader.ossClient == null) {
                        var provider: OSSCredentialProvider? = OssCredentialProvider()
                        ImageUploader.ossClient = OSSClient(
                            NimiApp.appInstance,
                            ImageUploader.endpoint,
                            provider
                        )
                    }
                    // The put runs asynchronously; its outcome arrives through onSuccess or
                    // onFailure, not through the surrounding try.
                    val ossAsynClient: OSSAsyncTask<*>? = ImageUploader.ossClient?.asyncPutObject(
                        put,
                        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(
                                request: PutObjectRequest,
                                result: PutObjectResult
                            ) {
                                this.withMain {
                                    val resultImage = UploadImageInfo(objectName)
                                    callback.onSuccess(resultImage)
                                    EventBuilder("picture").apply {
                                        putString("action", "upload_picture")
                                        putString("picture", objectName)
                                        putString("type", NetworkUtils.getNetworkType().name)
                                        putLong(
                                            System.currentTimeMillis() - compressEndTime,
                                            "upload_duration"
                                        )
                                        // The shared flag is reported and then cleared, so later
                                        // successful uploads report false unless other code sets
                                        // it again.
                                        putBoolean("isUploadFirstPic", ImageUploader.isFirstPic)
                                        track()
                                    }
                                    ImageUploader.isFirstPic = false
                                }
                            }

                            override fun onFailure(
                                request: PutObjectRequest,
                                clientException: ClientException?,
                                serviceException: ServiceException?
                            ) {
                                // 请求异常
                                when {
                                    // A client exception, a local problem such as a network error,
                                    // is checked before a service exception; both report 104 with
                                    // the exception message.
                                    clientException != null -> {
                                        // 本地异常如网络异常等
                                        this.withMain {
                                            callback.onError(
                                                104,
                                                "upload error by OSS, clientException: ${clientException.message}"
                                            )
                                        }
                                    }
                                    serviceException != null -> {
                                        // 服务异常
                                        this.withMain {
                                            callback.onError(
                                                104,
                                                "upload error by OSS, serviceException: ${serviceException.message}"
                                            )
                                        }
                                    }
                                }
                            }
                        })

                } catch (e: Exception) {
                    // Catches synchronous failures while creating the client or starting the put,
                    // also reported as 104.
                    scope.withMain {
                        callback.onError(
                            104,
                            "upload error by OSS, ${e.message}"
                        )
                    }
                }
            }
            UploadMode.CUSTOM_SERVER -> {
                // The body is labelled multipart/form-data, and its size is logged in KB: 51200
                // bytes gives "body length: 50.0".
                val bodyPicture = data.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                MultipartBody.Part.createFormData(
                    "image",
                    uri.path,
                    bodyPicture
                )

                val bodyAudio =
                    "body length: " + bodyPicture.contentLength() / 1024f
                AppLog.logAt("AvatarUploadPhotoActivity", arrayOf(bodyAudio), 2)
            }
        }
    }
}

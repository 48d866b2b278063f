package app.bootstrap

import android.content.Context
import app.files.DateFormats
import app.files.ImageUploader
import app.files.ThirdSdkLogUploadJob
import app.net.ApiHolder
import com.blankj.utilcode.util.LogUtils
import com.zenretix.nearby.app.util.UploadImageInfo
import com.zenretix.nearby.network.IResult
import java.io.File
import nearby.location.LocationApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app's log files: once init has run, AppLog's entries go to one file a day, which uploadLogs
 * sends to OSS and reports to the server.
 */
object LoganHelper {
    @Volatile
    var initialized = false
    private var dir: File? = null

    fun init(context: Context) {
        val logDir = File(context.filesDir, "logan")
        LogUtils.getConfig().setLog2FileSwitch(true).setDir(logDir).setFilePrefix("nimi").setSaveDays(7)
        dir = logDir
        initialized = true
    }

    /**
     * time: the day to send ("yyyy-MM-dd", as the push and the web page give it); today when null.
     * A day without a file sends nothing.
     */
    fun uploadLogs(time: String?) {
        val day = if (time.isNullOrEmpty()) DateFormats.today() else time
        val file = dir?.listFiles()?.firstOrNull { it.name.contains(day.replace('-', '_')) } ?: return
        ThirdSdkLogUploadJob(file, object : ImageUploader.ImageUploadListener {
            override fun onSuccess(info: UploadImageInfo) {
                ApiHolder.api.create(LocationApi::class.java)
                    .uploadLogs(mapOf("log_url" to info.url, "date" to day))
                    .enqueue(object : Callback<IResult<Any>> {
                        override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {}
                        override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {}
                    })
            }

            override fun onError(code: Int, message: String) {}
            override fun onCompressed(data: ByteArray) {}
        }).invokeSuspend()
    }
}

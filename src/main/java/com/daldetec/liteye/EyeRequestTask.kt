/*
 * Runnable that POSTs the token as a JSON body to the given URL and passes the result to the
 * callback. It uses a fresh OkHttp client with EyeHeaderInterceptor. A successful reply gives its
 * body text; any other status or an exception gives an empty string, which the callback treats as
 * a failure.
 */
package com.daldetec.liteye

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class EyeRequestTask(
    private val data: String,
    private val reqUrl: String,
    private val callback: EyeResponseCallback?
) : Runnable {

    override fun run() {
        val callback = this.callback
        val data = this.data
        val reqUrl = this.reqUrl
        try {
            // A new client is built on each run, so the header interceptor applies only to this
            // call.
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(EyeHeaderInterceptor())
            val client = clientBuilder.build()

            val json = "application/json; charset=UTF-8".toMediaType()
            val body = data.toRequestBody(json)

            val req = Request.Builder()
            req.url(reqUrl)
            req.post(body)
            // Runs synchronously on the calling thread through the Firebase Performance wrapper,
            // which records the call's metrics.
            val response = FirebasePerfOkHttpClient.execute(client.newCall(req.build()))
            if (response.isSuccessful) {
                callback?.invoke(response.body?.byteString()?.utf8())
            } else {
                // Closed here because the body is not read on this path.
                response.close()
                callback?.invoke("")
            }
        } catch (e: java.lang.Exception) {
            callback?.invoke("")
            LoggerHolder.logger?.log(
                "EyeRequest",
                "eye request error ==> ${e.localizedMessage} - $reqUrl - $data"
            )
        }
    }
}

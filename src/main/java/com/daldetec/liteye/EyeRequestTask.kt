package com.daldetec.liteye

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import cz.b0_2
import cz.d0_2
import cz.h0_2
import cz.z_2

/**
 * Posts data as JSON to reqUrl on its own client, which carries EyeHeaderInterceptor and not
 * EyeInterceptor.
 */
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
            val clientBuilder = b0_2.a_2()
            clientBuilder.a(EyeHeaderInterceptor())
            val client = b0_2(clientBuilder)

            val json = z_2.a_2.a("application/json; charset=UTF-8")
            val body = h0_2.a_2.a(data, json)

            val req = d0_2.a_2()
            req.h(reqUrl)
            req.e(body)
            val response = FirebasePerfOkHttpClient.execute(client.a(req.b()))
            // Every failure path reports "", which triggers the callback's empty check and retry.
            if (response.c()) {
                callback?.invoke(response.i?.byteString()?.k())
            } else {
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

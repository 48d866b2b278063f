/*
 * Keeps the device id state that both interceptors share and drives its refresh. fetchEyeToken
 * gets a token from the provider on a background thread and hands it to EyeRequestTask. That
 * task's reply goes to EyeResponseCallback, which either stores dfpId, expireTime and the
 * persisted JSON, or calls retryFetch. The fetching flag is set under the object's lock and
 * cleared by the empty-token path, by a success or by retryFetch, so a call made while a fetch is
 * in flight returns at once. tokenProvider, environment and storage must be set before use.
 */
package com.daldetec.liteye

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import eyetoken.EyeTokenProvider

class EyeIdManager {

    object InstanceHolder {
        /**
         * The single shared instance, whose storage is an MMKV store opened under its own ID.
         */
        val instance = EyeIdManager().apply {
            this.retryCount = 0
            this.fetching = false
            this.storage = MMKV.mmkvWithID("construct_liteye_id")
        }
    }

    var dfpId: String? = null
    var fallbackId: String? = null
    var expireTime: Long = 0
    var tokenProvider: EyeTokenProvider? = null
    var retryCount = 0
    @Volatile
    var fetching = false
    var storage: MMKV? = null
    var environment: EyeEnvironment? = null

    fun fetchEyeToken() {
        if (tokenProvider == null) {
            return
        }
        // The check and the set happen under one lock, so two callers cannot both start a fetch.
        synchronized(this) {
            if (fetching) return
            fetching = true
        }
        Thread {
            var detect: String? = null
            try {
                detect = tokenProvider!!.fetchToken()
            } catch (e: java.lang.Exception) {
                LoggerHolder.logger?.log("LitEye", "fetchEyeToken error ==> ${e.message}")
            }
            // An empty or failed token ends the attempt without a retry; only the response
            // callback path calls retryFetch.
            if (TextUtils.isEmpty(detect)) {
                fetching = false
                LoggerHolder.logger?.log("LitEye", "watch() ==> detect is empty...")
            } else {
                // The setting nimi.base_url, when given, points the request at this machine.
                val host = System.getProperty("nimi.base_url") ?: "https://api.service.example/"
                val url = host + "api/sns/v1/lit/eye?eyeversion=1.0.1"
                Thread(EyeRequestTask(detect!!, url, EyeResponseCallback(this))).start()
            }
        }.start()
    }

    fun fetchSiua(): String? {
        // Returns null without asking the provider when no provider is set or the environment
        // reports unavailable; provider errors are logged and also give null.
        return if (tokenProvider == null || environment!!.isAvailable().not()) {
            null
        } else {
            return try {
                tokenProvider!!.fetchSiua()
            } catch (e: java.lang.Exception) {
                LoggerHolder.logger?.log("LitEye", "fetchSIUA error ==> ${e.message}")
                null
            }
        }
    }

    fun retryFetch() {
        this.fetching = false
        // The pre-increment means calls 1 to 3 refetch, while the fourth and later calls only
        // clear fetching; EyeInterceptor resets the count when the id expires.
        if (++this.retryCount <= 3) {
            fetchEyeToken()
        }
    }
}

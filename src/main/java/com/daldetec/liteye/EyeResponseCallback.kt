/*
 * Handles the eye reply text. An empty reply, a failed parse or a missing dfpId makes it call
 * retryFetch on the manager. Otherwise it copies the id and its expiry into the manager, clears
 * fetching and saves the record as JSON under eye_id.
 */
package com.daldetec.liteye

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenretix.nearby.network.IResult

internal class EyeResponseCallback(val manager: EyeIdManager) : (String?) -> Unit {
    override fun invoke(resp: String?) {
        val idManager = this.manager
        if (TextUtils.isEmpty(resp)) {
            LoggerHolder.logger?.log("LitEye", "watch() ==> resp is empty...")
            idManager.retryFetch()
        } else {
            try {
                // The anonymous TypeToken keeps the generic IResult<EyeDfpId> type, so Gson builds
                // data as an EyeDfpId.
                val result = Gson().fromJson<IResult<EyeDfpId>>(resp, object : TypeToken<IResult<EyeDfpId>>() {}.type)
                if (result == null || result.data == null || TextUtils.isEmpty((result.data as EyeDfpId).dfpId)) {
                    idManager.retryFetch()
                } else {
                    val data = result.data as EyeDfpId
                    idManager.dfpId = data.dfpId
                    idManager.expireTime = data.exp
                    idManager.fetching = false
                    // If storage is null, this throws after the id is already set, and the catch
                    // below then calls retryFetch.
                    idManager.storage!!.putString("eye_id", Gson().toJson(data))
                }
            } catch (e: Exception) {
                idManager.retryFetch()
                LoggerHolder.logger?.log("LitEye", "watch()==> call ==> detect is empty...")
            }
        }
    }
}

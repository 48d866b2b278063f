/*
 * Gives the OSS SDK temporary credentials by calling the token API synchronously on the calling
 * thread. It records the call's duration and network type as a "picture" event and converts the
 * response into an OSSFederationToken.
 */
package app.files

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import analyse.EventBuilder
import app.net.ApiHolder
import com.blankj.utilcode.util.NetworkUtils

/**
 * OSS授权token提供
 */
class OssCredentialProvider : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        try {
            val startTimeStamp = System.currentTimeMillis()
            val response = ApiHolder.api.create(ImageUploader.OssTokenApi::class.java).call().execute()
            // The event is sent before the response is checked, so failed fetches are recorded
            // too.
            EventBuilder("picture")
                .putString("action", "get_oss_token")
                .putString("type", NetworkUtils.getNetworkType().name)
                .putLong(System.currentTimeMillis() - startTimeStamp, "upload_duration")
                .track()
            // A non-2xx HTTP status, an empty body, a nonzero code, missing data or any thrown
            // exception all yield null rather than a token.
            if (!response.raw().isSuccessful) return null
            val result = response.body() ?: return null
            if (result.code != 0 || result.data == null) return null
            val ossToken = checkNotNull(result.data)
            return OSSFederationToken(
                ossToken.AccessKeyId,
                ossToken.AccessKeySecret,
                ossToken.SecurityToken,
                ossToken.Expiration
            )
        } catch (e: Exception) {
            return null
        }
    }
}

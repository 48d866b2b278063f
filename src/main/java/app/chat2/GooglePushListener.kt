/*
 * Push listener for the Hyphenate push client. It logs push errors under the IMModel tag and
 * reports FCM as supported only when Google Play services are available on the device; other push
 * types defer to the base class.
 */
package app.chat2

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.hyphenate.push.EMPushConfig
import com.hyphenate.push.EMPushType
import com.hyphenate.push.PushListener
import com.zenretix.nearby.NimiApp
import app.files.AppLog

class GooglePushListener : PushListener() {
    override fun onError(pushType: EMPushType, errorCode: Long) {
        AppLog.logMessage("IMModel", "Push client occur a error,pushType:$pushType, errorCode:$errorCode")
    }

    override fun isSupportPush(pushType: EMPushType, pushConfig: EMPushConfig): Boolean {
        if (pushType === EMPushType.FCM) {
            val availability = GoogleApiAvailabilityLight.getInstance()
            val application = NimiApp.appInstance
            val result = availability.isGooglePlayServicesAvailable(application)
            // Any result other than SUCCESS, such as services that are missing or need an update,
            // turns FCM off.
            return result == ConnectionResult.SUCCESS
        }
        return super.isSupportPush(pushType, pushConfig)
    }
}

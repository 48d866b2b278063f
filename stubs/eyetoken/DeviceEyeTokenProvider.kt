// Stand-in for the device-fingerprint collector (native SDK, not served): reports this device's own build and id.
package eyetoken

import android.content.Context
import android.os.Build
import android.provider.Settings
import org.json.JSONObject

class DeviceEyeTokenProvider(private val context: Context) : EyeTokenProvider {

    override fun fetchToken(): String? = JSONObject()
        .put("android_id", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
        .put("model", Build.MODEL)
        .put("fingerprint", Build.FINGERPRINT)
        .toString()

    override fun fetchSiua(): String? = Build.FINGERPRINT
}

/*
 * Supplies a device id that is read from MMKV under "device_id" when stored. Otherwise it is built
 * from ANDROID_ID, the telephony device id or a random UUID and then stored, so later instances
 * reuse the same value.
 */
package app.files

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * 设备id提供者
 */
class DeviceIdProvider(context: Context) {
    var deviceId: String? = null

    init {
        if (deviceId == null) {
            // The class-object lock serializes the read-or-generate step across all instances in
            // the process.
            synchronized(DeviceIdProvider::class.java) {
                if (deviceId == null) {
                    // 尝试从本地读取device id
                    val id = MMKV.defaultMMKV().getString("device_id", null)
                    if (id != null) {
                        deviceId = id
                    } else {
                        generateDeviceId(context)
                    }
                }
            }
        }
    }

    /**
     * 生成device id
     */
    @SuppressLint("HardwareIds")
    fun generateDeviceId(context: Context) {
        val mmkv = MMKV.defaultMMKV()
        try {
            val androidID: String? =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // When ANDROID_ID equals either literal, the telephony id is tried; a
            // SecurityException or a null result falls back to a random UUID.
            deviceId = if ("9774d56d682e549c" == androidID || "0000000000000000" == androidID) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // 6.0以上权限未开启可能返回null，所以无法满足唯一性，这种情况定义为随机值
                val id = try { telephonyManager.deviceId } catch (e: SecurityException) { null }
                if (id != null) id else UUID.randomUUID().toString()
            } else {
                androidID
            }
        } catch (e: Exception) {
            // Any failure here is rethrown unchecked, so the constructor fails and nothing is
            // stored.
            throw RuntimeException(e)
        }
        mmkv.putString("device_id", deviceId.toString())
        mmkv.apply()
    }
}

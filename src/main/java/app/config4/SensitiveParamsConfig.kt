/*
 * Loads from app settings which parameter names should be masked, as one default set plus sets
 * keyed by name. loadConfig must run before the sets are read, since both start empty. Each
 * successful call rebuilds both collections, so entries removed from the settings disappear.
 */
package app.config4

import crashguard.CrashGuard
import org.json.JSONArray
import sdkcore.SdkConfig
import sdkinternal.AppSettingsManager
import sdkinternal.SdkUtils

/**
 * 敏感參數遮蓋配置
 */
object SensitiveParamsConfig {
    var defaultSensitiveParams: HashSet<String> = HashSet()
    var scopedSensitiveParams: HashMap<String, HashSet<String>> = HashMap()
    var enabled = false
    fun loadConfig() {
        // Returns at once when CrashGuard has disabled this object, leaving the previous sets
        // untouched.
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val config =
                AppSettingsManager.queryAppSettings(SdkConfig.getApplicationId(), false) ?: return
            try {
                // Both collections are reset before parsing, so an empty or missing array leaves
                // no parameters masked.
                defaultSensitiveParams = HashSet()
                scopedSensitiveParams = HashMap()
                val array = config.sensitiveParams
                if (array == null || array.length() == 0) {
                    return
                }
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    val hasKey = obj.has("key")
                    val hasValue = obj.has("value")
                    // Entries lacking key or value are skipped; an entry that throws ends parsing,
                    // keeping only the entries read before it.
                    if (hasKey && hasValue) {
                        val key: String? = obj.getString("key")
                        val value: JSONArray? = obj.getJSONArray("value")
                        if (key == null || value == null) {
                            continue
                        }
                        val temp = SdkUtils.jsonArrayToSet(value)
                        if (temp == null) {
                            continue
                        }
                        // The reserved key _MTSDK_Default_ replaces the default set; any other key
                        // maps to its own set, and for a duplicate key the last entry wins.
                        if (key == "_MTSDK_Default_") {
                            defaultSensitiveParams = temp
                        } else {
                            scopedSensitiveParams[key] = temp
                        }
                    }
                }
            } catch (ignore: Exception) {
            }
        } catch (e: Throwable) {
            // Failures outside parsing, such as a settings query error, go to CrashGuard instead
            // of propagating.
            CrashGuard.handleThrowable(this, e)
        }
    }
}

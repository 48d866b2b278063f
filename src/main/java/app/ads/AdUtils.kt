/*
 * Reads per-day values saved as "date#value" strings and inserts ad placeholder entries into a
 * user list. Both readers return their default (false or 0) unless the stored string starts with
 * today's date and contains '#', so values reset when the day changes. Parse failures are logged
 * and the default is kept.
 */
package app.ads

import app.config2.ConfigReader
import app.files.AppLog
import app.files.DateFormats
import app.files.KvStore
import com.zenretix.nearby.app.login.entity.UserInfo
import app.analytics.ErrorLogger

object AdUtils {
    private const val TAG = "ADUtils"

    /**
     * 获取当天的boolean
     * @param key [String] 键
     * @return [Boolean] 结果
     */
    @JvmStatic
    fun getTodayBoolean(key: String): Boolean {
        val time = KvStore.getScopedString(key)
        var result = false
        // The value is everything after the first '#'. For example, "<today>#3" gives 3, while a
        // string from yesterday gives 0 without being parsed.
        if (time.startsWith(DateFormats.currentDateString()) && time.contains("#")) {
            try {
                // 截取值
                result =
                    time.substring(time.indexOf("#") + 1).toBoolean()
            } catch (e: Exception) {
                ErrorLogger.log("getTodayBoolean error,msg:", e.localizedMessage, TAG)
            }
        }
        AppLog.logAt(TAG, "getTodayBoolean success, key: $key")
        return result
    }

    /**
     * 获取当天的计数
     * @param key [String] 键
     * @return [Int] 结果
     */
    @JvmStatic
    fun getTodayCount(key: String): Int {
        val time = KvStore.getScopedString(key)
        var result = 0
        if (time.startsWith(DateFormats.currentDateString()) && time.contains("#")) {
            try {
                // 截取值
                result =
                    time.substring(time.indexOf("#") + 1).toInt()
            } catch (e: Exception) {
                ErrorLogger.log("getTodayCount error,msg:", e.localizedMessage, TAG)
            }
        }
        AppLog.logAt(TAG, "getTodayCount success, key: $key")
        return result
    }
    /**
     * 给列表插入广告位
     * @param list [ArrayList]<[UserInfo]> 列表
     */
    @JvmStatic
    fun insertAdPlaceholders(list: ArrayList<UserInfo>) {
        val firstAdIndex= ConfigReader.getInt("ab_settings.asr.native_ad.start",5)
        val cd= ConfigReader.getInt("ab_settings.asr.native_ad.cd",8)
        // Example with the defaults start=5 and cd=8: the first slot is index 15. After inserting
        // there, the next slot is 15+25=40. The +1 steps past the placeholder just added, so cd*3
        // real entries lie between ads. The step is applied even when list[i] is already an ad.
        var i = firstAdIndex*3
        while (i < list.size) {
            if (!list[i].is_ad){
                list.add(i, UserInfo(is_ad = true))
            }
            // 计算下一个广告位
            i += cd * 3 + 1
        }
    }
}

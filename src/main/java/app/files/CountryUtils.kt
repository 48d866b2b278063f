/*
 * Converts two-letter country codes into flag emoji and decides from remote config whether another
 * user's country is shown.
 */
package app.files

import app.config2.ConfigModel
import app.login2.UserSession
import java.util.Locale

/**
 * 国籍, 国家信息处理工具
 */
object CountryUtils {

    /**
     * 国家信息表情化
     */
    fun countryCodeToFlagEmoji(countryCode: String): String {
        // 核验数入
        if (countryCode.length != 2) return ""
        for (i in 0 until countryCode.length) {
            if (!Character.isLetter(countryCode[i])) {
                return ""
            }
        }

        val upperCountryCode = countryCode.uppercase(Locale.ROOT)

        // 假设每个字符是A-Z, 首先将字母转换为它们对应的 Unicode 码点
        val firstLetter = Character.codePointAt(upperCountryCode, 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(upperCountryCode, 1) - 0x41 + 0x1F1E6

        // 将码点转换为 Unicode 代理对
        val firstChars = Character.toChars(firstLetter)
        val secondChars = Character.toChars(secondLetter)

        // 将代理对转换为字符串
        return String(firstChars) + String(secondChars)
    }

    /**
     * 国家信息是否可见
     */
    fun isCountryVisible(country: String, localCountry: String): Boolean {
        val config = ConfigModel.userConfig.oversea_config
        val userInfo = UserSession.userInfo
        // The country is hidden when local discovery is off or when the two countries match,
        // ignoring case. After that, "only_same_country" shows it only if the session user's
        // local_country equals localCountry, "all_user" shows it, and any other value hides it.
        if (!config.enable_discover_local) return false
        if (country.uppercase(Locale.ROOT) == localCountry.uppercase(Locale.ROOT)) {
            return false
        }
        if (config.who_visible == "only_same_country") {
            if (userInfo.local_country.uppercase(Locale.ROOT) == localCountry.uppercase(Locale.ROOT)) {
                return true
            }
        }
        if (config.who_visible == "all_user") {
            return true
        }
        return false
    }

}

/*
 * Holds the server base addresses, which the "nimi.base_url" system property can override, and
 * rewrites H5 page links onto a pre-release host for allowed users. The picture base is pushed
 * into ImagePreloader when the object first loads.
 */
package app.files

import android.text.TextUtils
import app.config2.SettingsReader
import app.login2.UserSession
import imageloader.ImagePreloader

object H5UrlUtils {
    // 跳过H5改写的链接列表，这里是协议相关
    @JvmField
    val skipRewritePaths = arrayListOf(
        "terms_of_service",
        "privacy_policy",
        "report-block",
        "community_guidelines",
        "delete-account",
        "/qa",
        "terms-of-sale"
    )

    /**
     * The system property "nimi.base_url" points the app at another server (the backend stand-in
     * on this machine sets it); pictures are then served from its "img/" path.
     */
    private val localBaseUrl: String? = System.getProperty("nimi.base_url")
    @JvmField
    val pictureBaseUrl: String = localBaseUrl?.plus("img/") ?: "https://img.appsite.example/"
    val coverBaseUrl: String = pictureBaseUrl
    val thumbBaseUrl: String = pictureBaseUrl
    @JvmField
    val currentBaseUrl: String = localBaseUrl ?: "https://prod.appsite.example/"

    /**
     * Runs after the property initializers above, so pictureBaseUrl is already set here.
     */
    init {
        // 图片加载使用图片域名
        ImagePreloader.baseUrl = pictureBaseUrl
    }

    /**
     * 改写H5域名
     * 生产环境仅对白名单用户改写，协议相关链接不改写，
     * host_whitelist.pre_host_name为空时使用默认域名
     */
    @JvmStatic
    fun rewriteH5Url(originUrl: String?): String? {
        if (!originUrl.isNullOrEmpty() && originUrl.contains("h5.appsite.example")) {
            val hostWhitelist = SettingsReader.getStringList("host_whitelist.whitelist")
            if (isProductionEnv()) {
                if (!hostWhitelist.contains(UserSession.getUserId().toString())) {
                    return originUrl
                }
            }
            for (path in skipRewritePaths) {
                if (originUrl.contains(path)) {
                    return originUrl
                }
            }
            var env = SettingsReader.getString("host_whitelist.pre_host_name", "")
            val appH5Url: String = "http://" + (env.ifEmpty { "st1.h5.appsite.example" })
            return appH5Url + originUrl.substringAfter("h5.appsite.example")
        }
        return originUrl
    }

    fun isProductionEnv(): Boolean {
        // True for the three fixed bases or any base containing "formal", so an override without
        // that word counts as non-production.
        val env = currentBaseUrl
        return TextUtils.equals(env, "https://prod.appsite.example/") ||
            TextUtils.equals(env, "http://prod.appsite.example/") ||
            TextUtils.equals(env, "http://formal.appsite.example/") ||
            env.contains("formal")
    }
}

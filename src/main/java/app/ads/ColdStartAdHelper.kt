/*
 * Holds mutable cold-start ad state that ColdStartAdListener reads and writes; lateinit fields
 * must be set before the listener fires.
 */
package app.ads

import android.os.Handler
import com.zenretix.nearby.app.MainActivity

/**
 * 冷启动广告帮助类
 */
 class ColdStartAdHelper {
     lateinit var activity: MainActivity
    var adLoaded = false
    var attempts = 0
    var maxAttempts = 0

    lateinit var handler: Handler

    // 广告加载器
    var loader: AppOpenManager? = null
    var timeoutMs = 0
    var delayMs = 0

    lateinit var listener: ColdStartAdListener

    companion object {
        @JvmField
        var enabled = false
    }
}

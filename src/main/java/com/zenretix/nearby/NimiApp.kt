package com.zenretix.nearby

import android.app.Application
import analyse.GAModel
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.tencent.mmkv.MMKV

/**
 * The application: holds the process-wide instance and runs the start-up work.
 */
class NimiApp : Application() {

    override fun onCreate() {
        appInstance = this
        super.onCreate()
        MMKV.initialize(this)
        Utils.init(this)
        DRouter.init(this)
        GAModel.init(this)
    }

    /** The application context for code that has no Context of its own. */
    object ContextHolder {
        @JvmStatic
        val context: Context
            get() = appInstance
    }

    companion object {
        @JvmStatic
        lateinit var appInstance: NimiApp
            private set

        @JvmStatic
        val context: Context
            get() = appInstance

        /** Set once the SDKs that start late (on the first idle pass) have started. */
        @JvmField
        @Volatile
        var lazyInitSdk: Boolean = false
    }
}

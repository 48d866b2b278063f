package com.zenretix.nearby

import android.app.Application
import analyse.GAModel
import android.content.Context
import android.os.Build
import app.di.TrackingState
import app.net.ApiClient
import app.net.ApiHolder
import app.files.DeviceIdProvider
import backend.Backend
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.tencent.mmkv.MMKV
import java.util.Locale

/**
 * The application: holds the process-wide instance and runs the start-up work.
 */
class NimiApp : Application() {

    override fun onCreate() {
        appInstance = this
        // The app's server is the stand-in of stubs/backend unless a setting already names one.
        if (System.getProperty(Backend.BASE_URL_PROPERTY) == null) Backend.start()
        super.onCreate()
        MMKV.initialize(this)
        Utils.init(this)
        ApiHolder.api = ApiClient.create()
        DRouter.init(this)
        initTrackingState()
        GAModel.init(this)
        BillingManager.billingClient =
            BillingClient.newBuilder(this).setListener(BillingManager).enablePendingPurchases().build()
    }

    /** The device and app facts that requests and events carry (headers loc, device-id, version, lang, model). */
    private fun initTrackingState() {
        TrackingState.label = DeviceIdProvider(this).deviceId
        TrackingState.deviceId = Locale.getDefault().country
        TrackingState.source = packageManager.getPackageInfo(packageName, 0).versionName
        TrackingState.sessionId = Locale.getDefault().language
        TrackingState.userId = Build.MODEL
        TrackingState.startTime = System.currentTimeMillis()
    }

    /** The application context for code that has no Context of its own. */
    object ContextHolder {
        @JvmStatic
        fun getContext(): Context = appInstance
    }

    companion object {
        @JvmStatic
        lateinit var appInstance: NimiApp

        @JvmStatic
        val context: Context
            get() = appInstance

        /** Set once the SDKs that start late (on the first idle pass) have started. */
        @JvmField
        @Volatile
        var lazyInitSdk: Boolean = false
    }
}

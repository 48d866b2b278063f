package com.zenretix.nearby

import analyse.GAModel
import app.ads.AdModel
import app.ads.AdInitListener
import app.ads.HotStartActivityCallbacks
import app.ads.HotStartAdHolder
import app.ads.HotStartListener
import app.balance.AccountManager
import app.browser.webview.registerBridge
import app.jsbridge.JsBridge
import com.google.android.gms.ads.MobileAds
import com.zenretix.nearby.utils.web.LitBridge
import android.content.Context
import android.os.Build
import android.os.Looper
import app.bootstrap.IdleInitializer
import app.report2.ReportReasonTask
import app.chat2.ForegroundCallback
import app.config2.ConfigModel
import app.chat2.HxInitializer
import app.di.AppLifecycleObserver
import app.di.InitIdleHandler
import app.di.InjectedApplication
import app.di.TrackingState
import app.di.UncaughtExceptionLogger
import app.dialogs.firstrecharge.GooglePaymentManager
import app.dialogs.firstrecharge.MainActivityLifecycleCallbacks
import app.dialogs.firstrecharge.PayStatusHandler
import app.executor.IdleFlushHandler
import app.files.DeviceIdProvider
import app.login2.UserSession
import app.net.ApiClient
import app.net.ApiHolder
import app.ntp.IdleSyncHandler
import backend.Backend
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.tencent.mmkv.MMKV
import com.zenretix.nearby.app.UserInfoIdleHandler
import com.zenretix.nearby.app.im.ImLoginHelper
import nearby.location.ResumeLocationRefresher
import java.util.Locale

/**
 * The application: holds the process-wide instance and runs the start-up work.
 */
class NimiApp : InjectedApplication() {

    override fun onCreate() {
        appInstance = this
        // The app's server is the stand-in of stubs/backend unless a setting already names one.
        if (System.getProperty(Backend.BASE_URL_PROPERTY) == null) Backend.start()
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionLogger().apply {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        })
        MMKV.initialize(this)
        Utils.init(this)
        ApiHolder.api = ApiClient.create()
        // The ads SDK (stand-in) and the hot-start ad; HotStartAdHolder is first built here, on the main thread.
        MobileAds.initialize(this, AdInitListener(AdModel.getInstance(), null))
        HotStartAdHolder.getInstance().let { holder ->
            ActivityUtils.addActivityLifecycleCallbacks(HotStartActivityCallbacks(holder))
            HotStartListener(holder).also {
                ActivityUtils.addActivityLifecycleCallbacks(it)
                AppUtils.registerAppStatusChangedListener(it)
            }
        }
        // The web pages' JS bridges (LitWebView installs one of each on a trusted host's page).
        registerBridge(LitBridge::class.java)
        registerBridge(JsBridge::class.java)
        DRouter.init(this)
        initTrackingState()
        // The server's settings (A/B switches, trusted hosts) and, for a signed-in user, the user's own config.
        ConfigModel.fetchConfig()
        if (UserSession.isLoggedIn2()) ConfigModel.fetchUserConfig()
        // The signed-in user's coins, a value of the session (LogoutTask clears it).
        AccountManager.loadBalance()
        // The report screen's reasons (ReportReasonCallback stores them and retries a failed fetch).
        ReportReasonTask().run()
        GAModel.init(this)
        BillingManager.billingClient =
            BillingClient.newBuilder(this).setListener(BillingManager).enablePendingPurchases().build()
        BillingManager.listeners.add(GooglePaymentManager)
        GooglePaymentManager.startBillingConnection()
        GooglePaymentManager.payEvent.observeForever(PayStatusHandler)
        ActivityUtils.addActivityLifecycleCallbacks(MainActivityLifecycleCallbacks())
        ActivityUtils.addActivityLifecycleCallbacks(ResumeLocationRefresher())
        ActivityUtils.addActivityLifecycleCallbacks(ForegroundCallback())
        AppUtils.registerAppStatusChangedListener(AppLifecycleObserver())
        HxInitializer.init(this)
        if (UserSession.isLoggedIn2()) ImLoginHelper.loginHxUser()
        // The work that can wait for the first idle pass of the main thread.
        Looper.myQueue().run {
            addIdleHandler(IdleFlushHandler())
            addIdleHandler(IdleInitializer(this@NimiApp))
            addIdleHandler(InitIdleHandler())
            addIdleHandler(IdleSyncHandler(this@NimiApp))
            // The user's own party profile, when signed in: signed out, its request is refused, and the 401 would end a
            // session begun meanwhile.
            if (UserSession.isLoggedIn2()) addIdleHandler(UserInfoIdleHandler())
        }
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

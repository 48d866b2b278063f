/*
 * Base activity for the app's screens that adds an interstitial "return" ad, a shared loading
 * dialog and several guarded lifecycle overrides. onCreate patches the activity's orientation on
 * Android 8.0 for translucent or floating windows, forces creation of the lazy ad manager, sets
 * layout flags and dark mode, and plays a slide-in transition that finish reverses. onDestroy
 * hides any loading dialog, then asks tryShowReturnAd whether this page qualifies for an ad. Only
 * when it returns true does onDestroy call tryShowInterstitial, which uses the unit id
 * tryShowReturnAd just set. showLoading and hideLoading share the loadingDialog and loadingShowing
 * fields.
 */
package com.zenretix.nearby.compat

import app.ads.InterstitialAdManager
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zenretix.app.R
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.report.ReportActivity
import com.zenretix.nearby.app.setting.BlockActivity
import com.zenretix.nearby.app.setting.SettingActivity
import com.zenretix.nearby.app.vip.VIPPurchaseActivity
import com.zenretix.nearby.party.profile.PartyContactsActivity
import com.zenretix.nearby.party.profile.PartyNotificationActivity
import com.zenretix.nearby.party.profile.PartyUserDetailActivity
import app.ui.common.OnCancelResetFlag
import app.ui.common.OnCancelResetFlagSecond
import app.ui.common.OnDismissResetFlag
import app.ui.common.OnDismissResetFlagSecond
import app.ui.common.WindowDarkModeHelper
import app.config2.ConfigReader
import app.dialog.LoadingDialog
import app.files.AppLog
import app.files.DialogUtils
import app.files.KvStore
import app.files.OpenImGroupListener
import java.lang.reflect.Field
import com.blankj.utilcode.util.ActivityUtils
import app.analytics.ErrorLogger
import app.login2.UserSession
import app.ads2.RewardAdManager

abstract class BaseActivity : BaseSwipeBackActivity() {

    companion object {
        const val NO_FLAGS = 0x0

        /**
         * 插屏广告逻辑
         */
        @JvmStatic
        fun tryShowReturnAd(
            act: BaseActivity,
            maybeChattingCard: Boolean = false,
            isBlockPage: Boolean = false
        ): Boolean {
            // Picks an ad unit for the page being left and returns true only when an ad should
            // follow. Each page branch either sets adManager.unitId and falls through to true, or
            // returns false. Only logged-in users without VIP get past the check below.
            // checkThrottle receives a per-page key and a remote config flag, and its result alone
            // decides most branches.
            val adManager = act.adManager
            val isFreeUser = UserSession.isLoggedIn2() && !UserSession.isVipEnabled()
            if (!isFreeUser) return false
            when {
                act is SettingActivity -> {
                    if (adManager.checkThrottle("LeaveSettingPage", "ab_settings.asr.enableSettingReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveSettingPageUnitId
                    } else return false
                }
                act is VIPPurchaseActivity -> {
                    if (adManager.checkThrottle("LeaveVipPage", "ab_settings.asr.enableVIPReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveVipPageUnitId
                    } else return false
                }
                act is BlockActivity -> {
                    if (adManager.checkThrottle("LeaveBlockPage", "ab_settings.asr.enableBlockReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveBlockPageUnitId
                    } else return false
                }
                act is BasicWebActivity -> {
                    // A BasicWebActivity qualifies only when it was opened with the isReportPage
                    // extra set to true. It then shares the LeaveReportPage throttle key with
                    // ReportActivity.
                    val report = act.intent?.getBooleanExtra("isReportPage", false) == true
                    if (report && adManager.checkThrottle("LeaveReportPage", "ab_settings.asr.enableReportReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveReportPageUnitId
                    } else return false
                }
                act is ReportActivity -> {
                    if (adManager.checkThrottle("LeaveReportPage", "ab_settings.asr.enableReportReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveReportPageUnitId
                    } else return false
                }
                act is PartyContactsActivity -> {
                    if (adManager.checkThrottle("LeaveContactPage", "ab_settings.asr.enableContactReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveContactPageUnitId
                    } else return false
                }
                act is PartyNotificationActivity -> {
                    if (adManager.checkThrottle("LeaveNotificationCenterPage", "ab_settings.asr.enableNotificationReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveNotificationCenterUnitId
                    } else return false
                }
                act is PartyUserDetailActivity -> {
                    // onDestroy passes the default isBlockPage = false, so from there this page
                    // always returns false. Only callers that pass true can reach the block-page
                    // unit.
                    if (isBlockPage && adManager.checkThrottle("LeaveBlockPage", "ab_settings.asr.enableBlockReturnIntAd")) {
                        adManager.unitId = AdConfig().leaveBlockPageUnitId
                    } else return false
                }
                act is ChatActivity -> {
                    // Priority within chat: the block-page case wins over the chat-card case, and
                    // the plain-leave counter is used only when both flags are false.
                    if (isBlockPage) {
                        if (adManager.checkThrottle("LeaveBlockPage", "ab_settings.asr.enableBlockReturnIntAd")) {
                            adManager.unitId = AdConfig().leaveBlockPageUnitId
                        } else return false
                    } else if (maybeChattingCard) {
                        if (adManager.checkThrottle("CloseChatCard", "ab_settings.asr.enableChatCardCloseIntAd")) {
                            adManager.unitId = AdConfig().closeChatPageCardUnitId
                        } else return false
                    } else {
                        var showAd = false
                        if (ConfigReader.getBoolean("ab_settings.asr.enableChatReturnIntAd", false)) {
                            // The counter grows on every leave while the flag is on, even when no
                            // ad follows. With interval 3, leaves 3, 6 and 9 show an ad. With the
                            // default 100, only every hundredth leave does.
                            val leaveTimes = KvStore.incrementAndGet(1, "LeaveChatPageTimes")
                            val interval = ConfigReader.getInt("ab_settings.asr.IntervalChatReturnIntAd", 100)
                            // An interval of 0 turns the ad off and also avoids a modulo by zero.
                            if (interval != 0 && leaveTimes % interval == 0) {
                                showAd = true
                            }
                        }
                        if (showAd) {
                            adManager.unitId = AdConfig().leaveChatPageUnitId
                        } else return false
                    }
                }
                act is MainActivity -> {
                    // The filter-dismiss ad needs the caller to pass maybeChattingCard = true.
                    // onDestroy never does, so closing MainActivity itself shows nothing.
                    if (!maybeChattingCard) return false

                    if (adManager.checkThrottle("closeFilter", "ab_settings.asr.enableFilterReturnIntAd")) {
                        adManager.unitId = AdConfig().filterDismissUnitId
                    } else return false
                }
                else -> {
                    // Other pages only take the default unit id and show no return ad
                    adManager.unitId = adManager.loader.startScreenUnitId2
                    return false
                }
            }

            return true
        }
    }

    /**
     * Lazy, so the manager is built once per activity, on first access through adManager.
     */
    private val adManagerLazy: Lazy<InterstitialAdManager> = lazy { InterstitialAdManager() }
    var loadingDialog: LoadingDialog? = null
    /**
     * Paired with loadingDialog: true means showLoading has shown a dialog that hideLoading has
     * not yet cleared.
     */
    var loadingShowing: Boolean = false

    val adManager: InterstitialAdManager
        get() = adManagerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // The patch runs before super.onCreate and only on API 26 when the window is translucent
        // or floating. It resets the stored orientation to -1, the unspecified value.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OpenImGroupListener.isTranslucentOrFloating(this)) {
            // Reset the orientation stored in the activity info through reflection
            val result = try {
                val declaredField: Field = Activity::class.java.getDeclaredField("mActivityInfo")
                declaredField.isAccessible = true
                (declaredField.get(this) as ActivityInfo).screenOrientation = -1
                // Accessibility is restored only on success; if get or the cast throws, the catch
                // just logs and returns false.
                declaredField.isAccessible = false
                true
            } catch (e: Exception) {
                AppLog.logMessage("fixOrientation", "error msg:" + e.localizedMessage)
                false
            }
            AppLog.logDebug("onCreate fixOrientation when Oreo, result = $result")
        }

        /* exceptions from the superclass are logged and otherwise ignored */
        try {
            // A failure here is only reported to ErrorLogger, and the rest of onCreate still runs.
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            ErrorLogger.log("onCreate error, msg:", e.localizedMessage, "BaseActivity")
        }
        // Creates the ad manager
        adManager
        if (this is MainActivity && ActivityUtils.isActivityAlive(this)) {
            // Creating MainActivity rewrites both scoped counters, including LeaveChatPageTimes,
            // which the chat branch of tryShowReturnAd increments.
            KvStore.putScopedInt(1, "UserCardVisitRecordTimes")
            KvStore.putScopedInt(1, "LeaveChatPageTimes")
        }
        try {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } catch (_: Exception) {
        }

        WindowDarkModeHelper.applyDarkMode(window)
        // Entry animation; finish plays the mirror pair so that leaving slides the other way.
        overridePendingTransition(R.animator.slide_right_in, R.animator.slide_left_out)
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        /* exceptions from the superclass are ignored */
        try {
            super.onPostCreate(savedInstanceState)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // The loading dialog is dismissed before the ad check so it can't remain attached once the
        // activity is gone.
        super.onDestroy()
        hideLoading()
        // Called with defaults (no chat card, no block page), so only the page type, throttles and
        // config decide the result.
        if (tryShowReturnAd(this)) {
            adManager.tryShowInterstitial()
        }
    }

    final override fun setRequestedOrientation(requestedOrientation: Int) {
        // Skips the superclass on API 26 under the same translucent-or-floating condition that
        // onCreate patched; elsewhere it passes straight through.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O ||
            !OpenImGroupListener.isTranslucentOrFloating(this)
        ) {
            super.setRequestedOrientation(requestedOrientation)
        } else {
            AppLog.logDebug("avoid calling setRequestedOrientation when Oreo.")
        }
    }

    final override fun finish() {
        super.finish()
        // Must run after super.finish so the exit transition replaces the default one.
        overridePendingTransition(R.animator.slide_left_in, R.animator.slide_right_out)
    }

    override fun onBackPressed() {
        // Back presses are ignored while a reward ad is loading
        if (RewardAdManager.isLoading) return
        // On Android 10 the activity finishes through the transition
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // On API 29 back closes the activity through finishAfterTransition instead of the
            // superclass handler.
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While a reward ad loads, keys are reported as unhandled and super.onKeyDown is skipped,
        // matching the onBackPressed guard.
        if (RewardAdManager.isLoading) return false
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button finishes the activity, yet the superclass still decides the returned
            // value.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    final override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Mirrors the title onto the support action bar, if there is one.
        supportActionBar?.title = title
    }

    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the swap happen even after state is saved. The layout must
        // contain R.id.fragment_root.
        transaction.replace(R.id.fragment_root, fragment).commitAllowingStateLoss()
    }

    /**
     * Returns the dialog now shown, or null if building it threw. A second call while one is
     * showing returns the same instance without showing it again.
     */
    fun showLoading(isTransparent: Boolean): LoadingDialog? {
        if (loadingShowing) {
            return loadingDialog
        }
        if (loadingDialog == null) {
            try {
                val tmpDialog = LoadingDialog().apply {
                    arguments = bundleOf(
                        "transparent" to isTransparent
                    )
                }
                // Stored before showing so the listeners below can be attached through the field.
                loadingDialog = tmpDialog

                DialogUtils.showDialogSafely(this, tmpDialog)

                loadingDialog?.cancelListener = OnCancelResetFlag(this@BaseActivity)
                loadingDialog?.dialog?.setOnDismissListener(
                    OnDismissResetFlag(this@BaseActivity)
                )
            } catch (e: Exception) {
                // On any failure both fields are cleared, so the next call starts fresh.
                loadingDialog = null
                loadingShowing = false
                return null
            }
        } else if (!loadingDialog!!.isAdded) {
            DialogUtils.showDialogSafely(this, loadingDialog)

            loadingDialog?.cancelListener = OnCancelResetFlagSecond(this@BaseActivity)
            loadingDialog?.dialog?.setOnDismissListener(
                OnDismissResetFlagSecond(this@BaseActivity)
            )
        }
        loadingShowing = true
        return loadingDialog
    }

    fun hideLoading() {
        if (loadingShowing) {
            try {
                // Dismissal runs only when the flag says a dialog is showing. Both branches end by
                // clearing the dialog and flag, so the next showLoading builds a new
                // LoadingDialog.
                loadingDialog?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                ErrorLogger.log("hideLoading error, msg:", e.localizedMessage, "BaseActivity")
            }
            loadingShowing = false
            loadingDialog = null
        } else {
            loadingShowing = false
            loadingDialog = null
        }
    }
}

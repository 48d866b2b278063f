/*
 * Small app-wide helpers that unwrap a Context to its Activity, name the visible screen from the
 * current base activity and its tab, read the app's first-install time, and give a throttled short
 * vibration. The install-time path reads the field directly or through a reflection helper,
 * depending on SDK level, and both fall back to 0 on failure. Only vibrate keeps state between
 * calls.
 */
package app.files

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Vibrator
import app.di.AppState
import app.ntp.TimeUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.list.PartyListActivity
import app.analytics.ErrorLogger

object CommonUtil {

    /**
     * Time of the last vibration attempt, which vibrate uses to drop calls less than 1000 ms
     * apart.
     */
    private var lastVibrateTime = 0L
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        }
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    /**
     * Returns an empty string when there is no current activity, for an unmapped activity type, or
     * for an unknown MainActivity tab.
     */
    fun getCurrentPageName(): String {
        val currentBaseActivity = AppState.getCurrentBaseActivity() ?: return ""
        return when (currentBaseActivity) {
            is ChatActivity -> "chat"
            is MainActivity -> {
                when (currentBaseActivity.tabNavigator.currentPage) {
                    "home" -> "nearby"
                    "im" -> "chat_list"
                    "me" -> "profile"
                    else -> ""
                }
            }
            is PartyChatActivity -> "voice_name"
            is PartyListActivity -> "room_list"
            else -> ""
        }
    }

    fun getFirstInstallTimeByReflection(packageManager: PackageManager, packageName: String): Long {
        return try {
            val packageInfoClass = Class.forName("android.content.pm.PackageInfo")
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val firstInstallTimeField = packageInfoClass.getField("firstInstallTime")
            firstInstallTimeField.isAccessible = true
            firstInstallTimeField.get(packageInfo) as Long
        } catch (e: Exception) {
            ErrorLogger.log("getFirstInstallTimeUsingReflection error,msg:", e.localizedMessage, "CommonUtil")
            0L
        }
    }


    /**
     * On P and later the field is read directly, otherwise through the reflection helper; a
     * missing package gives 0.
     */
    fun getInstallTimeInMillis(): Long {
        return try {
            val PM = NimiApp.context.packageManager
            val packageInfo = PM.getPackageInfo(NimiApp.context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                packageInfo.firstInstallTime
            else
                getFirstInstallTimeByReflection(PM, NimiApp.context.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorLogger.log("getInstallTimeInMillis error,msg:", e.localizedMessage, "CommonUtil")
            0L
        }
    }

    //短震动
    fun vibrate() {
        // Example: a vibration at 5000 blocks a call at 5600, while one at 6000 goes through
        // because 1000 is not below 1000. The stamp is set before the vibrator is touched, so a
        // failed attempt still blocks the next second.
        if (TimeUtils.currentTime() - lastVibrateTime < 1000) return
        lastVibrateTime = TimeUtils.currentTime()
        try {
            val vibrator = NimiApp.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationUtils.createShortVibration())
            } else {
                vibrator.vibrate(200)
            }
        } catch (e: Exception) {
            ErrorLogger.log("vibrate error,msg:", e.localizedMessage, "CommonUtil")
        }
    }
}

/*
 * Guards DialogFragment work behind a check that the context resolves to a live FragmentActivity,
 * and queries that activity's fragment manager for fragments already attached.
 */
package app.files

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenretix.nearby.compat.BaseActivity

object DialogUtils {

    @JvmStatic
    fun hasFragmentOfType(context: Context, targetClass: Class<*>): Boolean {
        val activity = CommonUtil.findActivity(context) ?: return false

        if(activity !is FragmentActivity) return false

        if (activity.isFinishing || activity.isDestroyed) {
            AppLog.logMessage("DialogUtils", "show false :activity is null")
            return false
        }

        val fragments = activity.supportFragmentManager.fragments
        val fragment = fragments.find { it.javaClass == targetClass }

        return fragment != null
    }

    /**
     * Unlike the other checks, a finishing or destroyed activity makes this return true.
     */
    fun hasDialogFragment(activity:BaseActivity): Boolean {
        if (activity.isFinishing || activity.isDestroyed) {
            AppLog.logMessage("DialogUtils", "show false :activity is null")
            return true
        }

        val fragments = activity.supportFragmentManager.fragments
        return fragments.any { it is DialogFragment }
    }

    /**
     * Same as showDialogSafely, with the result dropped.
     */
    fun showDialog(context: Context?, dialog: DialogFragment?) {
        showDialogSafely(context, dialog)
    }

    // Show a dialog if the activity in context is active. Return true if the activity is active and showing did not fail, otherwise false.
    @JvmStatic
    fun showDialogSafely(context: Context?, dialog: DialogFragment?): Boolean {
        val activity = CommonUtil.findActivity(context)
        if(activity !is FragmentActivity) return false

        if (activity.isFinishing || activity.isDestroyed) {
            AppLog.logMessage("DialogUtils", "show false :activity is null")
            return false
        }

        try {
            // A null dialog shows nothing but still leads to true. Exceptions from show, such as
            // FragmentManager's IllegalStateException after state is saved, are logged and turn
            // into false.
            dialog?.show(activity.supportFragmentManager, "")
        } catch (e: Exception) {
            AppLog.logValue(e, "DialogUtils")
            return false
        }

        return true
    }
}

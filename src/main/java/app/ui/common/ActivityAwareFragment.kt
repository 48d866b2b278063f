/*
 * Base fragment that ties loading calls to a BaseActivity host and records whether it has been
 * resumed while visible.
 */
package app.ui.common

import androidx.fragment.app.Fragment
import com.zenretix.nearby.compat.BaseActivity

abstract class ActivityAwareFragment : Fragment() {
    var shown = false

    companion object {
        /**
         * Calls showLoading(true) only when the host is a BaseActivity; a null or other host is
         * ignored.
         */
        @JvmStatic
        fun notifyActivityVisible(fragment: ActivityAwareFragment) {
            if (fragment.activity is BaseActivity) {
                (fragment.activity as BaseActivity?)!!.showLoading(true)
            }
        }
    }

    fun notifyActivityDestroyed() {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.hideLoading()
        }
    }

    /**
     * Final, so subclasses cannot skip hideLoading after destroy.
     */
    final override fun onDestroy() {
        super.onDestroy()
        notifyActivityDestroyed()
    }

    override fun onResume() {
        super.onResume()
        // shown only goes from false to true, on the first resume while not hidden; nothing here
        // resets it.
        if (!shown && !isHidden()) {
            shown = true
        }
    }
}

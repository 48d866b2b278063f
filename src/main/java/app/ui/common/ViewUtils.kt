/*
 * Pixel helpers for views: dp conversion and the status bar height, callable from Java as statics.
 */
package app.ui.common

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.BarUtils

object ViewUtils {
    /** dp to pixels in the view's own display metrics. */
    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = dp2px(view.context, dp)

    /**
     * applyDimension multiplies by the density and toInt truncates, so 10dp at density 2.625 gives
     * 26.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun getStatusBarHeight(view: View): Int = BarUtils.getStatusBarHeight()
}

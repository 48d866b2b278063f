package app.util

import com.blankj.utilcode.util.SizeUtils

/** dp to pixels on this device's display. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)
}

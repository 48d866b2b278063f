/*
 * Dismisses the dialog when the held image is clicked, then ignores further clicks for 500 ms by
 * turning the image's clickable flag off and back on.
 */
package app.ads2

import android.view.View
import android.widget.ImageView

class DialogDismissClickListener(
    val view: ImageView,
    val dialog: RewardVideoDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (view.isClickable) {
            // 禁用视图
            view.isClickable = false

            // 立即执行关闭操作
            dialog.dismissAllowingStateLoss()

            // 延迟后恢复可点击
            view.postDelayed({
                view.isClickable = true
            }, 500) // 保持500毫秒的延迟
        }
    }
}

/*
 * Dismisses the dialog once on a click of the held image, and ignores further clicks until a task
 * posted 500 ms later makes the image clickable again.
 */
package app.ads2

import android.view.View
import android.widget.ImageView

class ImageDialogDismissClickListener(val view: ImageView, val dialog: RewardVideoDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 检查视图是否可点击
        if (view.isClickable) {
            // 禁用视图
            view.isClickable = false
            // 关闭对话框，允许状态丢失
            dialog.dismissAllowingStateLoss()
            // 延迟500毫秒后再次设置视图为可点击
            view.postDelayed(
                { view.isClickable = true },
                // 延迟时间
                500
            )
        }
    }
}

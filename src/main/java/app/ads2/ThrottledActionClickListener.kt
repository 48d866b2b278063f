/*
 * On a click, opens the app store through the dialog and reports an ad event. The held view then
 * ignores clicks for 500 ms, so repeated taps don't launch it again.
 */
package app.ads2

import android.annotation.SuppressLint
import android.view.View

class ThrottledActionClickListener(
     val view: View,
      val owner: RewardVideoDialog
) : View.OnClickListener {
     @SuppressLint("SuspiciousIndentation")
   override fun onClick(v: View?) {
      // 检查视图是否可点击，防止快速连续点击
      if (view.isClickable) {
          // 设置视图为不可点击，防止在延迟期间被多次点击
          view.isClickable = false
          //打开应用商店
          owner.openAppStore()
          // 上报广告事件
          RewardVideoDialog.reportAdEvent(true)
          // 延迟500毫秒后，重新设置视图为可点击
          view.postDelayed({ view.isClickable = true }, 500)
      }
   }
}

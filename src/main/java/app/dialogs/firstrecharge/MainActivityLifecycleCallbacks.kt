/*
 * Each time MainActivity resumes, purchases are queried through GooglePaymentManager; resumes of
 * any other activity are ignored.
 */
package app.dialogs.firstrecharge

import android.app.Activity
import com.zenretix.nearby.app.MainActivity
import com.blankj.utilcode.util.Utils

class MainActivityLifecycleCallbacks : Utils.ActivityLifecycleCallbacks() {

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {

            // 主页面查询
            GooglePaymentManager.queryPurchases()
        }
    }
}

/*
 * Callback that triggers back navigation on the activity found from the context, and does nothing
 * if no activity is found.
 */
package app.setting.ui

import android.content.Context
import app.files.CommonUtil

class ActivityBackAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        CommonUtil.findActivity(context)?.onBackPressed()
    }
}

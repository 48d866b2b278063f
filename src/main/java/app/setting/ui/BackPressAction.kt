/*
 * Back-press callback for the top bar; nothing happens if no activity is found from the context.
 */
package app.setting.ui

import android.content.Context
import app.files.CommonUtil

class BackPressAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        CommonUtil.findActivity(context)?.onBackPressed()
    }
}

/*
 * Back action that finds the Activity behind the context and calls its onBackPressed; a null
 * context or no Activity does nothing.
 */
package app.setting.ui

import android.content.Context
import app.files.CommonUtil

internal class BlocklistBackAction(private val context: Context?) : () -> Unit {
    override fun invoke() {
        context?.let { CommonUtil.findActivity(it)?.onBackPressed() }
    }
}

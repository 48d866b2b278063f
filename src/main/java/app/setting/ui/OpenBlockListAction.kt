/*
 * Click callback that starts BlockActivity with an explicit intent built from the stored context.
 */
package app.setting.ui

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.app.setting.BlockActivity

class OpenBlockListAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, BlockActivity::class.java))
    }
}

/*
 * When invoked, starts the about screen activity from the held context with an explicit Intent.
 */
package app.setting.ui

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.app.setting.AboutNimiActivity

internal class OpenAboutAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, AboutNimiActivity::class.java))
    }
}

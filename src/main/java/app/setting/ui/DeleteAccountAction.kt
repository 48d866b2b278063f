/*
 * When invoked, opens the account deletion web page in BasicWebActivity from the held context.
 */
package app.setting.ui

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

internal class DeleteAccountAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        BasicWebActivity.open(context, "https://h5.webapp.example/delete-account/index.html")
    }
}

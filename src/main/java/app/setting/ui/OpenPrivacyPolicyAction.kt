/*
 * Click callback that opens the privacy policy page in BasicWebActivity, with no query parameters.
 */
package app.setting.ui

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

class OpenPrivacyPolicyAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        BasicWebActivity.open(context, "https://h5.portal.example/privacy_policy.html")
    }
}

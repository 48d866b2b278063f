/*
 * Click callback that opens the terms of service page in BasicWebActivity, with the title, locale
 * and theme in the query string.
 */
package app.setting.ui

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

class OpenTermsOfServiceAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        BasicWebActivity.open(
            context,
            "https://h5.portal.example/terms_of_service.html?title=Terms%20of%20Service&locale=CN&theme=0"
        )
    }
}

/*
 * Click callback that opens the terms of sale page in BasicWebActivity; its URL carries no query
 * parameters.
 */
package app.setting.ui

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

class OpenTermsOfSaleAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        BasicWebActivity.open(context, "https://www.shop.example/terms-of-sale.html")
    }
}

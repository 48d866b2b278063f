/*
 * Makes a clickable span like the privacy one that opens the terms page in BasicWebActivity and
 * colors its text the same way.
 */
package app.login2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenretix.nearby.app.BasicWebActivity

class TermsOfServiceSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // The query parameters pass the page title, locale and theme.
        val url: String? = "https://h5.webpages.example/terms_of_service.html?title=Terms%20of%20Service&locale=CN&theme=0"
        BasicWebActivity.open(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#fffdc604")
    }
}

/*
 * Makes a clickable text span that opens the privacy page in BasicWebActivity and draws its text
 * in a fixed color.
 */
package app.login2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenretix.nearby.app.BasicWebActivity

/**
 * Link that opens the privacy page.
 */
class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val url: String? = "http://h5.webpages.example/privacy_policy.html"
        BasicWebActivity.open(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This is set after super, so the parsed color replaces the link color the paint received.
        ds.color = Color.parseColor("#fffdc604")
    }
}

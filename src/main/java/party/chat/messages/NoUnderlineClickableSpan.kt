/*
 * A span that ignores taps and draws its text without underline at 14sp.
 */
package party.chat.messages

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenretix.nearby.NimiApp

class NoUnderlineClickableSpan : ClickableSpan() {
	override fun onClick(widget: View) {
	}

	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		ds.isUnderlineText = false // 去除下划线
		// Multiplying by scaledDensity turns 14sp into pixels that follow the system font scale.
		ds.textSize = 14 * NimiApp.appInstance.resources.displayMetrics.scaledDensity
	}
}

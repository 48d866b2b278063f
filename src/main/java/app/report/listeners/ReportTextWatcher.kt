/*
 * Shows the input's length as a counter out of 2000 in the activity title while the text changes,
 * and clears the title when the input is empty. Only afterTextChanged does any work.
 */
package app.report.listeners

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.zenretix.nearby.app.report.ReportActivity

class ReportTextWatcher(
    private val activity: ReportActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty()) {
            // Highlight the current length in the counter
            val ss = SpannableStringBuilder("${s.length}/2000")
            // The span covers only the digits of the length. For 153 characters, "153/2000" is
            // colored from index 0 to 3, and "/2000" keeps the default color.
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#FDB004")),
                0,
                s.length.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            activity.binding.title.text = ss
        } else {
            activity.binding.title.text = ""
        }
    }
}

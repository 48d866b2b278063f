/*
 * When a reason radio button is checked, stores its tag as the activity's reasonId and enables the
 * subtitle view. The button's tag must hold an Int.
 */
package app.report.listeners

import android.widget.RadioButton
import android.widget.RadioGroup
import com.zenretix.nearby.app.report.ReportActivity

class ReportReasonListener(
    private val activity: ReportActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val rb = activity.binding.radioGroup.findViewById<RadioButton>(checkedId)
        activity.reasonId = rb.tag as Int
        activity.binding.subtitle.isEnabled = true
    }
}

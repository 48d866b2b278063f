package com.zenretix.nearby.app.report.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenretix.app.R

/** Views of activity_report that ReportActivity and its listeners use. */
class ActivityReportBinding private constructor(val scrollView: ScrollView) : ViewBinding {
    val close: ImageView = scrollView.findViewById(R.id.close)
    val radioGroup: RadioGroup = scrollView.findViewById(R.id.radio_group)
    val input: EditText = scrollView.findViewById(R.id.input)
    /** The "n/2000" counter under the input. */
    val title: TextView = scrollView.findViewById(R.id.title)
    /** The submit button, enabled once a reason is picked. */
    val subtitle: TextView = scrollView.findViewById(R.id.subtitle)

    override fun getRoot(): View = scrollView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityReportBinding(inflater.inflate(R.layout.activity_report, null, false) as ScrollView)
    }
}

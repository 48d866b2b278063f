/*
 * Builds the report screen from intent extras and the cached report reasons, adding one radio
 * button per reason. The listener objects each receive this activity, so they can read and change
 * its public fields such as reasonId. The submit button starts disabled. The view model's
 * reportedUser and errorLiveData drive the outcome through the success and error callbacks.
 */
package com.zenretix.nearby.app.report

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.report.listeners.ReportCloseListener
import app.report.listeners.ReportDelayedUpdate
import app.report.listeners.ReportErrorCallback
import app.report.listeners.ReportReasonListener
import app.report.listeners.ReportSubmitListener
import app.report.listeners.ReportSuccessCallback
import app.report.listeners.ReportTextWatcher
import app.report2.ReportReasonCache
import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Reports a user: a reason, an optional text, then submit (extras userId, hxId, source). */
@AndroidEntryPoint
class ReportActivity : Hilt_ReportActivity() {
    lateinit var binding: ActivityReportBinding
    /**
     * viewModels() returns a Lazy, so the view model is created on the first .value access, here
     * in onCreate's observers.
     */
    val viewModel: Lazy<ReportViewModel> = viewModels()
    var reasonId = 0
    var userId: Long? = null
    var hxId: String? = null
    var source: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing userId or source extra reads as 0, while a missing hxId stays null.
        userId = intent.getLongExtra("userId", 0L)
        hxId = intent.getStringExtra("hxId")
        source = intent.getIntExtra("source", 0)
        // With no cached reasons (null), the group stays empty.
        ReportReasonCache.reportReasons?.forEach { reason ->
            binding.radioGroup.addView(RadioButton(this).apply {
                // A generated id lets the RadioGroup track which button is checked. The reason's
                // id rides along in tag.
                id = View.generateViewId()
                text = reason.reason
                tag = reason.id
            })
        }
        binding.subtitle.isEnabled = false
        binding.radioGroup.setOnCheckedChangeListener(ReportReasonListener(this))
        binding.input.addTextChangedListener(ReportTextWatcher(this))
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) lifecycleScope.launch { ReportDelayedUpdate(this@ReportActivity) }
        }
        binding.subtitle.setOnClickListener(ReportSubmitListener(this))
        binding.close.setOnClickListener(ReportCloseListener(this))
        viewModel.value.reportedUser.observe(this) { ReportSuccessCallback(this)(it) }
        viewModel.value.errorLiveData.observe(this) { ReportErrorCallback(this)(it) }
    }
}

package com.zenretix.nearby.app.report

import android.os.Bundle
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
import com.zenretix.nearby.app.report.databinding.ActivityReportBinding
import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import kotlinx.coroutines.launch

/**
 * Reports a user: one reason from the server's list, an optional text, then submit. Extras: "userId" (Long),
 * "source" (Int, where the report started), "hxId" (the chat id, whose conversation goes on success).
 */
class ReportActivity : Hilt_ReportActivity() {

    lateinit var binding: ActivityReportBinding
    val viewModel = viewModels<ReportViewModel>()
    var userId: Long? = null
    var source: Int? = null
    var hxId: String? = null
    var reasonId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userId = intent.getLongExtra("userId", 0L)
        source = intent.getIntExtra("source", 0)
        hxId = intent.getStringExtra("hxId")
        ReportReasonCache.reportReasons?.forEach { reason ->
            binding.radioGroup.addView(RadioButton(this).apply { text = reason.reason; tag = reason.id })
        }
        binding.radioGroup.setOnCheckedChangeListener(ReportReasonListener(this))
        binding.input.addTextChangedListener(ReportTextWatcher(this))
        // The keyboard covers the lower form, so focusing the input scrolls to the bottom.
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) lifecycleScope.launch { ReportDelayedUpdate(this@ReportActivity) }
        }
        binding.close.setOnClickListener(ReportCloseListener(this))
        binding.subtitle.setOnClickListener(ReportSubmitListener(this))
        viewModel.value.reportResult.observe(this) { ReportSuccessCallback(this)(userId ?: 0L) }
        viewModel.value.errorLiveData.observe(this) { ReportErrorCallback(this)(it) }
    }
}

/*
 * Shows a sheet through the companion show methods, which pack the user id, IM id and source into
 * its arguments. Its report, block and cancel buttons hand off to ReportClickListener,
 * BlockClickListener and DismissClickListener. Results come back through the ReportViewModel
 * shared with the host activity: reportResult goes to BlockSuccessCallback and errorLiveData to
 * ChatLoadErrorHandler, both observed only while the sheet's view exists.
 */
package com.zenretix.nearby.app.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.chat2.BlockClickListener
import app.chat2.BlockSuccessCallback
import app.chat2.ChatLoadErrorHandler
import app.chat2.DismissClickListener
import app.chat2.HiltActivity
import app.chat2.ReportClickListener
import app.files.DialogUtils
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.report.viewmodels.ReportViewModel

/**
 * The chat's "more" sheet: report the peer (the report web page), block it, or cancel.
 * Arguments: user_id, hx_id, and source_type (0 from a profile, 1 from a chat).
 */
class ReportChatFragment : HiltActivity() {

    companion object {
        /** Blocking from a chat is sent with this source. */
        const val REPORT_TYPE_CHAT = 1

        /** From a profile (sourceType 0) or a chat (1). */
        @JvmStatic
        fun show(user: UserInfo?, activity: android.app.Activity?, sourceType: Int) {
            (activity as? FragmentActivity)?.let { show(it, user?.user_id, user?.hx_username, sourceType) }
        }

        /**
         * The Activity overload reaches this one only when the activity is a FragmentActivity;
         * otherwise nothing is shown. A null userId is stored as 0, which userId reads back as
         * null.
         */
        @JvmStatic
        fun show(activity: FragmentActivity, userId: Long?, hxId: String?, sourceType: Int) {
            DialogUtils.showDialog(activity, ReportChatFragment().apply {
                arguments = bundleOf("user_id" to (userId ?: 0L), "hx_id" to hxId, "source_type" to sourceType)
            })
        }
    }

    val reportViewModel: ReportViewModel by activityViewModels()
    /**
     * getLong gives 0 for a missing key, so 0 and negatives read as null.
     */
    val userId: Long? get() = arguments?.getLong("user_id")?.takeIf { it > 0 }
    val hxId: String get() = arguments?.getString("hx_id") ?: ""
    /**
     * Missing arguments default to 1, the chat source.
     */
    val sourceType: Int get() = arguments?.getInt("source_type") ?: 1
    /**
     * reportType does not follow sourceType: it is 1 whether the sheet was opened from a profile
     * or a chat.
     */
    val reportType: Int get() = REPORT_TYPE_CHAT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chat_report_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.chat_report_report).setOnClickListener(ReportClickListener(this))
        view.findViewById<View>(R.id.chat_report_block).setOnClickListener(BlockClickListener(this))
        view.findViewById<View>(R.id.chat_report_cancel).setOnClickListener(DismissClickListener(this))
        val blocked = BlockSuccessCallback(this)
        // viewLifecycleOwner stops delivery once the sheet's view is destroyed, so the callbacks
        // never run against a dead view.
        reportViewModel.reportResult.observe(viewLifecycleOwner) { blocked(it) }
        val failed = ChatLoadErrorHandler(this)
        reportViewModel.errorLiveData.observe(viewLifecycleOwner) { failed(it) }
    }

    /** The block went through: the loading dialog closes. */
    fun notifyBlocked() {
        hideLoading()
    }
}

/*
 * Shows a dialog fragment through launcher.show, which packs the user's id, IM username, nickname
 * and source into its arguments. The dialog shows the nickname, closes on cancel, and on unblock
 * runs an unblock request through the ReportViewModel it shares with the host activity. The result
 * comes back through reportViewModel.unblockUserResult, which is handed to UnblockUserAction.
 * refreshBlockedList posts a BlockListChangedEvent on the default EventBus so that subscribers can
 * reload.
 */
package com.zenretix.nearby.app.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.chat2.BlockListChangedEvent
import app.chat2.UnblockUserAction
import app.files.DialogUtils
import app.report2.UnblockUserSetter
import app.report2.unblockUserCoroutine
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Shown in a chat with a blocked user: the notice and the unblock button (F7).
 * Arguments: user_id, hx_username, nickname and source (0 profile, 1 chat).
 */
class BlockedUserDialog : DialogFragment() {

    object launcher {
        fun show(userInfo: UserInfo?, activity: FragmentActivity?, source: Int) {
            // A null activity shows nothing. Missing user info becomes id 0 and null strings, and
            // userId later reads 0 as absent.
            activity ?: return
            DialogUtils.showDialog(activity, BlockedUserDialog().apply {
                arguments = bundleOf(
                    "user_id" to (userInfo?.user_id ?: 0L),
                    "hx_username" to userInfo?.hx_username,
                    "nickname" to userInfo?.nickname,
                    "source" to source
                )
            })
        }
    }

    /**
     * Scoped to the host activity, so the dialog and its activity share one ReportViewModel
     * instance.
     */
    private val reportViewModel: ReportViewModel by activityViewModels()
    /**
     * getLong returns 0 for a missing key, so 0 and any negative id read as null.
     */
    val userId: Long? get() = arguments?.getLong("user_id")?.takeIf { it > 0 }
    val hxUsername: String get() = arguments?.getString("hx_username") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chat_blocked_user_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.chat_blocked_name).text = arguments?.getString("nickname")
        view.findViewById<View>(R.id.chat_blocked_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.chat_blocked_unblock).setOnClickListener {
            // Without a positive id there is nothing to unblock, so the click does nothing.
            val id = userId ?: return@setOnClickListener
            reportViewModel.launchRequest({ unblockUserCoroutine(reportViewModel, id) }, UnblockUserSetter(reportViewModel, id), null)
        }
        val unblocked = UnblockUserAction(this)
        // Observing with viewLifecycleOwner stops delivery once the dialog's view is destroyed, so
        // the action never reaches a dead view.
        reportViewModel.unblockUserResult.observe(viewLifecycleOwner) { unblocked(it) }
    }

    /** Lists of blocked users reload. */
    fun refreshBlockedList() {
        EventBus.getDefault().post(BlockListChangedEvent())
    }
}

package com.zenretix.nearby.app.report.viewmodels

import androidx.lifecycle.MutableLiveData
import app.home.NimiApi
import app.report2.ReportResultSetter
import app.report2.reportUserCoroutine
import viewmodel.request.BaseViewModel

/** Report, block and unblock of a user (the chat's report sheet and blocked-user dialog, the report screen). */
class ReportViewModel(val nimiApi: NimiApi) : BaseViewModel() {

    /** The result of a report or block (app.report2.ReportResultSetter sets it). */
    val reportResult = MutableLiveData<Any>()

    /** The id of the user just blocked (app.report2.BlockUserSetter). */
    val blockUserResult = MutableLiveData<Long>()

    /** The id of the user just unblocked (app.report2.UnblockUserSetter). */
    val unblockUserResult = MutableLiveData<Long>()

    /** Reports [userId] for the reason [reasonId] with [content]; the result lands in [reportResult]. */
    fun submitReport(userId: Long, reasonId: Int, content: String, source: Int) {
        launchRequest({ reportUserCoroutine(this, userId, reasonId, content, source) }, ReportResultSetter(this))
    }
}

package com.zenretix.nearby.app.report.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.NimiApi
import app.net.launchRequestWithError
import app.report2.reportUserCoroutine
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.network.LitNetError
import viewmodel.request.BaseViewModel

/** Reports, blocks and unblocks users (report screen, the chat's report sheet and blocked-user dialog). */
class ReportViewModel(val nimiApi: NimiApi) : BaseViewModel() {
    /** The result of a block from the chat's report sheet. */
    val reportResult = MutableLiveData<Any>()

    /** The id of the user just unblocked. */
    val unblockUserResult = MutableLiveData<Long>()

    /** The id of the user just reported from the report screen. */
    val reportedUser = MutableLiveData<Long>()

    /** Runs block on this view model's scope: its result goes to onSuccess, a failure to onError and errorLiveData. */
    fun <T> launchRequest(
        block: suspend () -> IResult<T>?,
        onSuccess: (IResult<T>) -> Unit,
        onError: ((LitNetError) -> Unit)?
    ) {
        viewModelScope.launchRequestWithError(
            block = { IResult(0, null, block()) },
            onSuccess = { result -> result?.let(onSuccess) },
            errorAction = { error ->
                errorLiveData.value = error
                onError?.invoke(error)
            }
        )
    }

    fun submitReport(userId: Long, reasonId: Int, content: String, source: Int) {
        launchRequest({ reportUserCoroutine(this, userId, reasonId, content, source) }, { reportedUser.value = userId }, null)
    }
}

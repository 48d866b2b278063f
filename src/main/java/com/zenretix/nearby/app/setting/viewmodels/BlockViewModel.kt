package com.zenretix.nearby.app.setting.viewmodels

import app.list.track.PageListState
import app.login2.UserService
import com.zenretix.nearby.network.LitNetError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import viewmodel.request.BaseViewModel

class BlockViewModel(val userService: UserService) : BaseViewModel() {
    val uiState = MutableStateFlow(PageListState())
    fun loadBlockList() {
        // Copy before setting loading, so the flow receives a new object instead of the mutated
        // current one.
        uiState.update { it.copy().apply { loading = true } }
        requestWithResult(
            block = { userService.getBlacklist() },
            onSuccess = { data -> uiState.update { it.copy(data as MutableList<Any?>, 0, it.error, 0, false) } },
            onError = { ex: LitNetError -> uiState.update { it.copy(loadState = 0, error = Pair(ex.code, ex.message.orEmpty())) } }
        )

    }

}

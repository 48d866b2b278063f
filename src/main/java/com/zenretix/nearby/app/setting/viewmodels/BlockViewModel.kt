package com.zenretix.nearby.app.setting.viewmodels

import app.list.track.PageListState
import app.login2.UserService
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.LitNetError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import viewmodel.request.BaseViewModel

class BlockViewModel(val userService: UserService) : BaseViewModel() {
    val uiState = MutableStateFlow(PageListState<UserInfo>())
    fun loadBlockList() {
        // Copy before setting loading, so the flow receives a new object instead of the mutated
        // current one.
        uiState.update { it.copy().apply { setLoadingState(false) } }
        requestWithResult(
            block = { userService.getBlacklist() },
            resultBlock = { data -> uiState.update { it.copy(data, 0, it.error, 0, false) } },
            onError = { ex: LitNetError -> uiState.update { it.copy(loadingState = 0, error = Pair(ex.code, ex.message.orEmpty())) } }
        )

    }

}

package com.zenretix.nearby.app.vip.viewmodels

import androidx.lifecycle.MutableLiveData
import app.dialogs.firstrecharge.PaymentApi
import com.zenretix.nearby.app.login.entity.UserVip
import com.zenretix.nearby.app.vip.entity.VIPPackageResult
import kotlinx.coroutines.flow.MutableStateFlow
import app.list.track.PageListState
import app.net.ApiHolder
import viewmodel.request.BaseViewModel

/**
 * @Description    会员中心ViewModel
 */
class VIPViewModel : BaseViewModel() {
    /**
     * Created on first use, not when the ViewModel is built.
     */
    private val api by lazy { ApiHolder.getInstance().create(PaymentApi::class.java) }

    // VIP info of the user
    var userVip: UserVip? = null

    // available VIP packages
    val packages = MutableStateFlow(PageListState<VIPPackageResult>())

    // selected duration in days, 30 by default
    val selectedDays = MutableLiveData<Int?>(30)

    // UI state
    val busy: MutableLiveData<Boolean> = MutableLiveData(false)
    val purchasing: MutableLiveData<Boolean> = MutableLiveData(false)

    // currently selected package index
    var selectedIndex: Int = -1

    // Product id of the package matching the selected duration, or empty if none matches
    fun findSelectedProductId(): String {
        // The first package whose active_days equals the selected days wins, so later duplicates
        // are ignored; a null selection matches nothing.
        packages.value.items.forEach { item ->
            if (item.active_days == selectedDays.value) return item.product_id
        }
        // Also returned when the package list is empty.
        return ""
    }
}

package com.zenretix.nearby.app.vip.viewmodels

import androidx.lifecycle.MutableLiveData
import app.dialogs.firstrecharge.PaymentApi
import com.zenretix.nearby.app.login.entity.UserVip
import com.zenretix.nearby.app.vip.entity.VIPPackageResult
import kotlinx.coroutines.flow.MutableStateFlow
import app.list.track.PageListState
import app.net.ApiHolder
import app.vip.lambdas.FetchVipPackageListSuspend
import app.vip.lambdas.VipPackageErrorHandler
import app.vip.lambdas.VipPackageListHandler
import viewmodel.request.BaseViewModel

/**
 * @Description    会员中心ViewModel
 */
class VIPViewModel : BaseViewModel() {
    /**
     * Created on first use, not when the ViewModel is built.
     */
    val api = lazy { ApiHolder.api.create(PaymentApi::class.java) }

    // VIP info of the user
    var userVip: UserVip? = null

    // available VIP packages
    val packages = MutableStateFlow(PageListState<VIPPackageResult>())

    // selected duration in days, 30 by default
    val selectedDays = MutableLiveData<Int>(30)

    // UI state
    val isVip: MutableLiveData<Boolean> = MutableLiveData(false)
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

    fun selectPackage(item: VIPPackageResult) {
        selectedIndex = packages.value.items.indexOf(item)
        selectedDays.value = item.active_days
    }

    /** 拉取会员信息和订阅商品列表 */
    fun refreshVipInfo() {
        requestWithResult({ FetchVipPackageListSuspend(this).invoke() }, VipPackageListHandler(this), VipPackageErrorHandler(this))
    }
}

package com.zenretix.nearby.app.home.viewmodels

import androidx.lifecycle.MutableLiveData
import app.ads.RewardAdController
import app.ads.RewardAdManager
import app.config2.ConfigReader
import app.files.JsonUtils
import app.files.KvStore
import app.home.NimiApi
import app.home.async.AdMobVisibilityHandler
import app.home.async.FilterRefreshAction
import app.home.async.HideAdMobHandler
import app.home.async.UserListHolder
import app.home.async.getRewardConf
import app.home.async.saveFilterSetting
import app.locationdialog.TipApi
import app.login2.UserService
import app.net.ApiHolder
import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.entity.UserList
import com.zenretix.nearby.network.IResult
import org.greenrobot.eventbus.EventBus
import viewmodel.request.BaseViewModel

/** The filter sheet of the nearby list: the setting being edited, applying it, and its rewarded ad. */
class FilterViewModel(val userService: UserService, val nimiApi: NimiApi) : BaseViewModel() {

    val tipApi = lazy { ApiHolder.api.create(TipApi::class.java) }

    val filterSettingLiveData = MutableLiveData<FilterSetting>()

    /** The rewarded ad of "rv_filter" is on for this user: Apply shows it first. */
    val adMobVisibility = MutableLiveData(false)

    /** Closes the sheet. */
    val dismissEvent = MutableLiveData<Boolean>()

    val errorFlow = errorLiveData

    var lastFilterRefreshTime = 0L

    /** The result that waits for the rewarded ad to end. */
    var selectedUsers: UserList? = null

    val adListener = object : RewardAdManager.RewardAdListener {
        override fun onAdLoaded2(adUnitId: String) {}

        override fun onAdShown(adUnitId: String) {}

        override fun onAdResult(code: Int) {
            RewardAdController.requestExcitationForStatus(code, "rv_filter")
            RewardAdController.removeAdListener(this, false)
            dismissEvent.value = true
            EventBus.getDefault().post(UserListHolder(selectedUsers))
        }
    }

    init {
        if (ConfigReader.getBoolean("ab_settings.asr.enableFilterAdVideo", false)) {
            requestWithResult({ getRewardConf() }, AdMobVisibilityHandler(this), HideAdMobHandler(this))
        }
    }

    override fun onCleared() {
        RewardAdController.removeAdListener(adListener, false)
    }

    fun updateFilterSetting(setting: FilterSetting) {
        filterSettingLiveData.value = setting
    }

    /** The last applied setting of this device, else the one the server keeps. */
    fun loadFilterSetting() {
        val saved = KvStore.getScopedString("filter_setting_config")
        if (!saved.isNullOrEmpty()) {
            filterSettingLiveData.value = JsonUtils.gson.fromJson(saved, FilterSetting::class.java)
        } else {
            requestWithResult({ nimiApi.getFilterSetting() }, { filterSettingLiveData.value = it })
        }
    }

    /** Saves the setting; then the list reloads with it ("filter") or the result goes on ("register"). */
    @Suppress("UNCHECKED_CAST")
    fun applyFilter(setting: FilterSetting, type: String) {
        request(FilterRefreshAction(type, this, setting), { saveFilterSetting(setting) as IResult<Any?> })
    }
}

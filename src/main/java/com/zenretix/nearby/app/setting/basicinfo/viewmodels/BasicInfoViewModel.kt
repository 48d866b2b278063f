/*
 * Backs the basic-info screens. The static updateBasicInfo turns optional nickname, gender and
 * birthday arguments into a partial update map. It sends that map through
 * BaseViewModel.requestWithResult with a UserInfoRefreshCallback built on the same view model.
 */
package com.zenretix.nearby.app.setting.basicinfo.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zenretix.nearby.app.login.entity.UserInfo
import app.login2.UserService
import basicinfo2.updateBasicInfoRequest
import basicinfo2.UserInfoRefreshCallback
import viewmodel.request.BaseViewModel

class BasicInfoViewModel(
    val userService: UserService
) : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * EditBasicInfoActivity observes this and closes its screen when it emits.
     */
    val saveResult = MutableLiveData<Boolean>()

    companion object {
        // Only fields that are set (and non-empty for strings) are sent in the update.
        @JvmStatic
        fun updateBasicInfo(
            viewModel: BasicInfoViewModel,
            nickName: String? = null,
            gender: Int? = null,
            birthday: String? = null
        ) {
            // Example: nickName = "", gender = 1, birthday = null gives {gender=1}. Gender 0 is
            // still sent, because only null is skipped.
            val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
            if (nickName != null && nickName?.isNotEmpty() == true) {
                map.put("nick_name", nickName)
            }
            if (gender != null) {
                map.put("gender", gender)
            }
            if (birthday != null && birthday?.isNotEmpty() == true) {
                map.put("birthday", birthday)
            }
            // The request is issued even when the map is empty, because no argument was usable.
            viewModel.requestWithResult(
                { viewModel.updateBasicInfoRequest(map) },
                UserInfoRefreshCallback(viewModel),
                null
            )
        }
    }
}

/*
 * Handles the user list returned by a filter query. An empty list only shows a toast. Otherwise
 * the result either waits behind a rewarded ad or is handed on at once.
 */
package com.zenretix.nearby.app.home.viewmodels

import app.ads.RewardAdController
import app.camera.showToast
import app.home.async.UserListHolder
import com.zenretix.nearby.app.home.entity.UserList
import org.greenrobot.eventbus.EventBus

class FilterResultCallback(
    val viewModel: FilterViewModel,
    val fromVideoPage: Boolean,
) : Function1<UserList, Unit> {


    override operator fun invoke(userList: UserList) {
        if (userList.user_infos.isEmpty()) {
            showToast("Too few qualified users, please adjust your filter.")
        } else {
            // Both conditions must hold, and a null adMobVisibility value counts as false. The
            // list is stored on the view model before the ad is shown.
            if (viewModel.adMobVisibility.value == true && fromVideoPage) {
                viewModel.selectedUsers = userList
                RewardAdController.addAdListener(viewModel.adListener, false)
                RewardAdController.showRewardAd("rv_filter", "filter_video")
            } else {
                // The filter is dismissed and the list reaches EventBus subscribers wrapped in a
                // UserListHolder.
                viewModel.dismissEvent.value = true
                EventBus.getDefault().post(UserListHolder(userList))
            }
        }
    }
}

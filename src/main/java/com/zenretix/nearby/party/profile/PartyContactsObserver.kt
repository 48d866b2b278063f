/*
 * Ties one fixed tab index to one contacts list. On every resume it sends a "pv" event for page
 * "contacts", tagged with that tab's name, and then refreshes the matching list through the view
 * model. The index is set at construction, so one observer always serves the same tab.
 */
package com.zenretix.nearby.party.profile

import analyse.EventBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel

/**
 * 轰趴联系人（好友/关注/粉丝）页生命周期观察者。
 *
 * 在 [Lifecycle.Event.ON_RESUME] 时根据当前 [tabIndex] 上报曝光打点，
 * 并调用 [PartyContactsModel] 对应刷新方法拉取该 Tab 列表数据。
 *
 * @param tabIndex 当前 Tab 下标：0=好友，1=关注，其他=粉丝
 * @param viewModel 联系人列表 ViewModel，可能为 null
 */
internal class PartyContactsObserver(
    private val tabIndex: Int,
    private val viewModel: PartyContactsModel?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 0 maps to friends and 1 to following. Any other value, negative ones included,
                // maps to followers.
                when (tabIndex) {
                    0 -> {
                        // The event is sent before the refresh and does not depend on it, so it
                        // still goes out when the view model is null.
                        EventBuilder("pv").apply {
                            setPageName("contacts")
                            putString("tab", "friends")
                            send()
                        }
                        viewModel?.refreshFriends(true)
                    }
                    1 -> {
                        EventBuilder("pv").apply {
                            setPageName("contacts")
                            putString("tab", "following")
                            send()
                        }
                        viewModel?.refreshFollowing(true)
                    }
                    else -> {
                        EventBuilder("pv").apply {
                            setPageName("contacts")
                            putString("tab", "followers")
                            send()
                        }
                        viewModel?.refreshFollowers(true)
                    }
                }
            }
            else -> {}
        }
    }
}

/*
 * Refetches the conversation list on every resume, passing true to fetchConversations. Nothing
 * happens on other events or when the view model is null.
 */
package com.zenretix.nearby.party.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

/**
 * 轰趴消息列表页生命周期观察者。
 *
 * 在 [Lifecycle.Event.ON_RESUME] 时调用 [PartyMessageModel.fetchConversations] 刷新列表数据。
 *
 * @param viewModel 消息列表 ViewModel，可能为 null
 */
internal class PartyMessageObserver(
    private val viewModel: PartyMessageModel?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // This runs on each resume, not only the first, so the list is refetched every
                // time the owner comes back.
                viewModel?.fetchConversations(true)
            }
            else -> {}
        }
    }
}

/*
 * Tracks detail views for the user at the provider's selected index, starting a timer and tracking
 * entry on resume and tracking exit on pause. Resume also asks the host's view model to refresh.
 * Nothing happens if the selected index is outside the current item list.
 */
package com.zenretix.nearby.app.home

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.home.viewmodels.DetailListState
import com.zenretix.nearby.app.login.entity.UserInfo
import pager.InfoProvider
import state.TrackState

internal class HomeDetailObserver(
    private val listState: State<DetailListState<UserInfo>>,
    private val infoProvider: InfoProvider,
    private val trackState: TrackState,
    private val indexState: State<Int>,
    private val host: DetailHost?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Runs before the event check, so an out-of-range index such as 5 on a 3-item list skips
        // both resume and pause tracking.
        val user = listState.value.items.getOrNull(infoProvider.selectedIndex()) ?: return
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                trackState.setTime(System.currentTimeMillis())
                // A negative index returns early, so the time is still set but neither tracking
                // nor the refresh happens.
                if (indexState.value >= 0) {
                    DetailTracker.track(true, user, trackState.value, false)
                } else return
                host?.viewModel()?.refresh()
            }

            Lifecycle.Event.ON_PAUSE -> DetailTracker.track(false, user, trackState.value, false)
            else -> {}
        }
    }
}

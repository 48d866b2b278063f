package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.home.viewmodels.DetailListState
import com.zenretix.nearby.app.login.entity.UserInfo
import g1.i0_2
import r1.l1_2
import r1.m1_2
import r1.r3_2
import yu.e0_2

class ExposureObserver(
    private val listState: r3_2<DetailListState<UserInfo>>,
    private val itemSelector: i0_2,
    private val resumeTime: m1_2,
    private val position: l1_2,
    private val detailHost: NearbyUserDetailFragment?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val items = listState.value.items
        // When no UserInfo comes back for the current selection, the observer returns here and
        // tracks neither resume nor pause.
        val selectedUser = e0_2.H(itemSelector.i(), items) as? UserInfo ?: return
        if (event == Lifecycle.Event.ON_RESUME) {
            // This runs before the position check, so it happens on every resume that has a
            // selected user.
            resumeTime.i(System.currentTimeMillis())
            // A negative position skips only the resume event, while pause is still tracked.
            if (position.value < 0) {
                return
            }
            trackEvent(
                true,
                selectedUser,
                resumeTime.value,
                false,
                detailHost?.getDetailViewModel()
            )
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            trackEvent(
                false,
                selectedUser,
                resumeTime.value,
                false,
                detailHost?.getDetailViewModel()
            )
        }
    }
}

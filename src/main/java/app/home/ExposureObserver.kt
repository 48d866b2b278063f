/*
 * Sends exposure tracking for the user on the pager's current page as the host lifecycle resumes
 * and pauses. The resume timestamp is kept in a Compose state, so the pause call reuses the time
 * recorded at resume.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.home.viewmodels.DetailListState
import com.zenretix.nearby.app.login.entity.UserInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State

class ExposureObserver(
    private val listState: State<DetailListState<UserInfo>>,
    private val itemSelector: PagerState,
    private val resumeTime: MutableLongState,
    private val position: MutableIntState,
    private val detailHost: NearbyUserDetailFragment?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val items = listState.value.items
        // A page index past the end of the list, as with an empty list, ends handling here, before
        // any timestamp is recorded.
        val selectedUser = items.getOrNull(itemSelector.currentPage) ?: return
        if (event == Lifecycle.Event.ON_RESUME) {
            resumeTime.longValue = System.currentTimeMillis()
            // A negative position still records the time, so a later pause reports it, but skips
            // the resume call.
            if (position.intValue < 0) {
                return
            }
            trackEvent(
                true,
                selectedUser,
                resumeTime.longValue,
                false,
                detailHost?.detailViewModel
            )
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            trackEvent(
                false,
                selectedUser,
                resumeTime.longValue,
                false,
                detailHost?.detailViewModel
            )
        }
    }
}

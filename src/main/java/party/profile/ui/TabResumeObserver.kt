package party.profile.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel
import analyse.EventBuilder

/**
 * Tab 0 is friends, 1 is following, any other value is followers.
 */
class TabResumeObserver (
    private val tab: Int,
    private val model: PartyContactsModel?
) : androidx.lifecycle.LifecycleEventObserver{
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Only ON_RESUME acts. An observer added while the owner is already resumed is brought up
        // to that state, so it also gets the first resume and the initial load.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // track the page view and reload the tab
                when (tab) {
                    0 ->{
                        // The page view is tracked even when model is null; only the fetch is
                        // skipped. Every resume reloads from the first page.
                        EventBuilder("pv").apply {
                            setPageName("contacts")
                            putString("tab", "friends")
                        }.track()
                        model?.refreshFriends(true)
                    }
                    1 -> {
                        EventBuilder("pv").apply {
                            setPageName("contacts")
                            putString("tab", "following")
                        }.track()
                        model?.refreshFollowing(true)
                    }
                    else -> {
                        EventBuilder("pv").apply {
                            setPageName("contacts")
                            putString("tab", "followers")
                        }.track()
                        model?.refreshFollowers(true)
                    }
                }
            }
            else -> { /* ignore other lifecycle events here */ }
        }
    }

}

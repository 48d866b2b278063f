/*
 * Applies a fetched notification page in four steps. It records the VIP flag on the model and
 * builds the item list. For non-VIP users, it extends the stored placeholder-avatar list until it
 * covers every item and saves that list. Last, it publishes the items and paging fields to the
 * state flow.
 */
package profile.edit

import collections.CollectionUtils
import app.files.AppLog
import app.list.track.PageListState
import com.google.gson.Gson
import com.zenretix.nearby.party.entity.NotificationInfo
import com.zenretix.nearby.party.entity.NotificationListResult
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import party.profile.ui.FakeAvatars
import kotlin.random.Random

class FetchNotificationsSuccessHandler(
    private val model: PartyNotificationModel,
    private val refresh: Boolean,
    private val stateFlow: MutableStateFlow<PageListState<NotificationInfo>>,
    private val type: Int,
    private val page: Int
) : (NotificationListResult) -> Unit {
    override operator fun invoke(result: NotificationListResult) {
        with(model) {
            isVip.value = result.user_vip.is_active_vip
        }
        // A refresh replaces the list with this page; otherwise the new records are appended to the
        // current items, without repeats.
        val data = if (refresh) result.records else
            stateFlow.value.items.let { oldList -> CollectionUtils.mergeDistinct(result.records, oldList) }
        if (!result.user_vip.is_active_vip) {
            val fakeAvatars = FakeAvatars.fakeAvatars

            // Non-VIP users get a random placeholder avatar for every record that has none yet
            if (fakeAvatars.size < data.size) {
                val newFakeAvatars = mutableListOf<Int>()

                // Avatars match items by position, so only positions past the stored list's end
                // get new ones; e.g. 10 stored avatars and 25 items fill positions 10 to 24,
                // adding 15.
                for (i in fakeAvatars.size until data.size) {
                    FakeAvatars.fakeAvatarStore.apply {
                        // Gender 0 picks from the first list and any other value from the second,
                        // at a random index from 0 to 7.
                        val isMen = data[i].userInfo.gender == 0
                        val rand = Random.nextInt(8)
                        newFakeAvatars.add(
                            if (isMen) {
                                FakeAvatars.firstFakeAvatars[rand]
                            } else {
                                FakeAvatars.secondFakeAvatars[rand]
                            }
                        )

                    }
                }
                // The enlarged list is saved as JSON under the "fake_avatars" key of the store's
                // value.
                FakeAvatars.fakeAvatarStore.apply {
                    val fakes = FakeAvatars.fakeAvatars
                    fakes.addAll(newFakeAvatars)
                    value.putString("fake_avatars", Gson().toJson(fakes))
                }
            }
        }

        stateFlow.update {
            // hasNext checks this page's size, not the merged list: 15 records means more may
            // follow, and 14 or fewer ends paging; nextPage is the caller's page plus one.
            it.copy(items = data, loadingState = 0, nextPage = page + 1, hasNext = result.records.size >= 15)
        }
        AppLog.logMessage("PartyNotificationModel", "fetchNotifications success: type = $type, records = ${result.records}")
    }
}

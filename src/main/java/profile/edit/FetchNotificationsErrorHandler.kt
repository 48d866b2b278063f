/*
 * On a failed notification fetch, clears the loading state in the page-list flow, records the
 * error code and message, and logs the failure with the notification type.
 */
package profile.edit

import app.files.AppLog
import app.list.track.PageListState
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.entity.NotificationInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FetchNotificationsErrorHandler(
    private val stateFlow: MutableStateFlow<PageListState<NotificationInfo>>,
    private val type: Int
) : (LitNetError) -> Unit {
    override operator fun invoke(error: LitNetError) {
        // The copy keeps items and paging as they were; a null message is stored as an empty
        // string.
        stateFlow.update {
            it.copy(
                loadingState = 0,
                error = Pair(error.code, error.message.orEmpty())
            )
        }
        AppLog.logMessage("PartyNotificationModel", "fetchNotifications error: type = $type, ${error.message}")
    }
}

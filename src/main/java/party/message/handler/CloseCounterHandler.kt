/*
 * Parses the close_counter payload into CloseCounterBean entries and shows them in a
 * CountdownDialog over the top activity.
 */
package party.message.handler

import app.files.DialogUtils
import app.files.JsonUtils
import app.party.ui.CountdownDialog
import app.party3.ChatManager
import com.zenretix.nearby.party.entity.CloseCounterBean
import com.zenretix.nearby.party.message.RtmMessageWrapper
import com.blankj.utilcode.util.ActivityUtils
import java.lang.reflect.Type

class CloseCounterHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> = listOf("close_counter")

    override fun getOccupiedMics(): Type? = null

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        try {
            var json = wrapper.params["data"]
            // The template turns a missing data entry into the text null. Any parse or display
            // failure is swallowed by the catch below, so nothing is shown.
            val entities = JsonUtils.parseList(CloseCounterBean::class.java, "$json")
            if (entities.isEmpty()) {
                return
            }
            // No dialog appears when the list is empty or no activity is on top.
            val current = ActivityUtils.getTopActivity() ?: return
            DialogUtils.showDialogSafely(current, CountdownDialog().also {
                it.closeCounters = entities
            })
        } catch (ignored: Exception) {
        }
    }
}

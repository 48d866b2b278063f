/*
 * Click handler that asks the party chat activity to scroll to its latest message on each tap.
 */
package app.party3

import android.view.View
import com.zenretix.nearby.party.PartyChatActivity

class ActivityActionClickListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        activity.scrollToLatestMessage()
    }
}

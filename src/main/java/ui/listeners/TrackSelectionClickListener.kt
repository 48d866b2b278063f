package ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import app.chat2.ChatListPlusDialog
import app.route.RouteUri
import analyse.EventBuilder

internal class TrackSelectionClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Index 0 needs a StyledPlayerControlView.f_2 target; any other index casts to
        // ChatListPlusDialog.
        when (index) {

            0 -> (target as StyledPlayerControlView.f_2).apply {
                val pos = this.adapterPosition
                val playerView = `this$0`
                val anchor = playerView.B

                // Positions 0 and 1 pass i or k to e with anchor B; any other position, including
                // RecyclerView's -1, only dismisses m.
                if (pos == 0) {
                    playerView.e(playerView.i, anchor)
                }
                else if (pos == 1) {
                    playerView.e(playerView.k, anchor)
                }
                else {
                    playerView.m.dismiss()
                }
            }

            else -> (target as ChatListPlusDialog).apply {
                // The click is tracked before the dialog is dismissed and the search route opens.
                val eventBuilder = EventBuilder("click")
                eventBuilder.setPageName("chat_list")
                eventBuilder.setPageElement("search")
                eventBuilder.track()
                dismiss()
                RouteUri.buildUri("/search/all").navigate(null)
            }
        }
    }
}

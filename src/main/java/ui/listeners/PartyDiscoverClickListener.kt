package ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import app.chat2.ChatListPlusDialog
import app.route.RouteUri
import analyse.EventBuilder

internal class PartyDiscoverClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {

            0 -> {
                val playerView = (target as StyledPlayerControlView.i_2).`this$0$`
                val player = playerView.j0
                if (player != null && player.j(29)) {
                    val parameters = playerView.j0.n()

                    playerView.j0
                        .p(
                            parameters.a().b(3)
                                .e().a()
                        )


                    playerView.m.dismiss()
                }
            }

            else -> (target as ChatListPlusDialog).apply {
                val eventBuilder = EventBuilder("click")
                eventBuilder.setPageName("chat_list")
                eventBuilder.setPageElement("discover")
                eventBuilder.track()
                dismiss()

                RouteUri.buildUri("/party/discover").navigate(null)

            }
        }
    }
}

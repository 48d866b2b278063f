package task

import com.oblavex.party.lotteryanim.AvatarAnimController
import com.zenretix.nearby.third.floatingview.PartyChatFloatingView
import image.avatarUrl
import app.party3.PartyRoomManager

class AvatarAnimTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        // Any type above 3 falls through to the last branch.
        when (type) {
            0 -> {
                val obj = target as SessionImpl
                obj.notifyListener(obj)
            }
            1 -> {
                val obj = target as com.applovin.exoplayer2.ui.b_2
                com.applovin.exoplayer2.ui.b_2.b(obj)
            }
            2 -> {
                val controller = target as AvatarAnimController
                controller.reset()
                // Reset runs first, so the callback gets currentBean as it stands after reset.
                controller.callback?.onAnimEnd(controller.currentBean)
            }
            3 -> {
                val view = target as PartyChatFloatingView
                val manager = PartyRoomManager.getInstance().room
                // With no current room, nothing is loaded and the auto-hide timer is not started.
                manager?.let {
                    com.bumptech.glide.c_2.f(view.binding.avatar)
                        .j(avatarUrl(it.room.host_info.avatar_url))
                        .e()
                        .R(view.binding.avatar)
                    view.binding.text.setText(it.room.room_name)
                    // Posts autoHideTask 5000 ms (5 s) after the avatar and room name are set.
                    view.handler.postDelayed(view.autoHideTask, 5000)
                }
            }
            else -> {
                val obj = target as com.vungle.ads.internal.presenter.f_2
                com.vungle.ads.internal.presenter.f_2.g(obj)
            }
        }
    }
}

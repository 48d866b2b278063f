/*
 * Runnable that acts on an untyped target by type: type 3 fills a floating chat view with the
 * current party room's host avatar and room name, and other types reset an avatar animation
 * controller and hand its current bean to the callback.
 */
package task

import app.camera.avatarUrl
import app.party3.PartyRoomManager
import com.bumptech.glide.Glide
import com.oblavex.party.lotteryanim.AvatarAnimController
import com.zenretix.nearby.third.floatingview.PartyChatFloatingView

class AvatarAnimTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        // Any type other than 3 is the avatar animation's next step.
        when (type) {
            3 -> {
                val view = target as PartyChatFloatingView
                val manager = PartyRoomManager.getInstance().room
                // Without a current room the view stays as it is and no auto-hide is scheduled.
                manager?.let {
                    Glide.with(view.binding.avatar)
                        .load(it.room.host_info.avatar_url.avatarUrl())
                        .circleCrop()
                        .into(view.binding.avatar)
                    view.binding.text.setText(it.room.room_name)
                    view.handler.postDelayed(view.autoHideTask, 5000)
                }
            }
            else -> {
                val controller = target as AvatarAnimController
                controller.reset()
                controller.callback?.onAnimEnd(controller.currentBean)
            }
        }
    }
}

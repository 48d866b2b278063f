/*
 * Shows or hides the reward button in the chat fragment and moves the picture button's end margin
 * to suit: 3 dp while the reward button shows, 15 dp once it is gone. Each time the button is
 * shown, an advertising impression event is built and tracked.
 */
package app.chat2

import chat.ChatFragment
import android.view.View
import android.view.ViewGroup
import app.ads.RewardAdController
import analyse.EventBuilder
import com.zenretix.app.R
import app.util.DensityUtils

class AdVisibilityHandler(
    private val fragment: ChatFragment
) : kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        val host = fragment
        val reward = host.findViewById<View>(R.id.reward_btn)
        val picture = host.findViewById<View>(R.id.picture_btn)
        val layoutParams = picture.layoutParams as ViewGroup.MarginLayoutParams
        if (visible) {
            val event = EventBuilder("advertising").putString("action", "impr_play")
            event.putString("ad_type", "video")
            event.putString("scene", "chat_image_ad")
            event.putInt(RewardAdController.chatImageClickLimit, "limit")
            event.track()
            reward.visibility = View.VISIBLE
            layoutParams.marginEnd = DensityUtils.dpToPx(3f)
        } else {
            reward.visibility = View.GONE
            layoutParams.marginEnd = DensityUtils.dpToPx(15f)
        }
        // The same params object is set back on the view because changing its margin field alone
        // does not request a new layout.
        picture.layoutParams = layoutParams
    }
}

/*
 * Plays a preview of the store dialog's entry effect as a party_entry_effect chat message from the
 * current user, carrying one gift built from the frame's images. It hands ShowVehicleFrameAction
 * to the gift player as the third argument.
 */
package party.store.ui

import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayDialog
import com.zenretix.nearby.party.entity.ChatMessage
import app.di.AppState
import app.login2.VirtualUserModel

class StoreSendEntryEffectAction(private val storeFragment: StoreEntryEffectFragment) : () -> Unit {
    override fun invoke() {
        // This is a lateinit field assigned in onCreateView, so invoking this action before then
        // throws.
        val frameResource = storeFragment.frameResource
        val data = SendGiftResult().apply {
            sender = VirtualUserModel.getUserInfo()
            gift_num = 1
            gift = Gift().apply {
                image_url = frameResource.image_url
                // extra_uri feeds the gift animation, while animation_url becomes the background
                // PAG URL.
                animation_url = frameResource.extra_uri
            }
            type = "show_entry_effect"
            bg_pag_url = frameResource.animation_url
        }
        val msg = ChatMessage("party_entry_effect").also {
            it.formatContent.put("data", data)
            it.formatContent.put("from", VirtualUserModel.getUserInfo())
            // The frame's display_duration travels with the message alongside the sender and gift
            // data.
            it.formatContent.put("display_duration", frameResource.display_duration)
        }
        // Nothing is played when there is no current base activity.
        AppState.getCurrentBaseActivity()?.let {
            GiftPlayDialog.GiftPlayLauncher.show(
                it, msg, ShowVehicleFrameAction(frameResource)
            )
        }
    }
}

/*
 * Turns a "show_entry_effect" message into a one-gift SendGiftResult and queues it for gift
 * playback, without adding anything to the chat list. The effect's vehicle_url becomes the gift
 * animation and its animation_url the background, and its display_duration travels with the queued
 * message.
 */
package party.message.handler

import app.party3.ChatManager
import com.zenretix.nearby.party.commercial.gift.EntryEffect
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.files.AppLog
import app.gift.GiftPlayQueue
import java.lang.reflect.Type

class EntryEffectHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("show_entry_effect")
    }

    /**
     * Returns the EntryEffect class, the same type that handleMessage casts wrapper.data() to.
     */
    override fun getOccupiedMics(): Type? {
        return EntryEffect::class.java
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        val effect = wrapper.data() as EntryEffect?
        if (effect == null) return
        AppLog.logAt("PartyEntryEffectHandler", arrayOf("PartyEntryEffectHandler handle, type : " + wrapper.type), 2)
        // The entry effect is played through the gift queue as a one-off gift
        val result: SendGiftResult = SendGiftResult()
        result.sender = effect.sender
        result.gift_num = 1
        val gift: Gift = Gift()
        gift.image_url = effect.image_url
        gift.animation_url = effect.vehicle_url
        result.gift = gift
        result.type = "show_entry_effect"
        result.bg_pag_url = effect.animation_url
        // The "data" and "from" keys match the ones SendGiftHandler puts on its gift messages for
        // the same GiftPlayQueue.
        val message = ChatMessage("party_entry_effect")
        message.formatContent.put("data", result)
        message.formatContent.put("from", effect.sender)
        message.formatContent.put("display_duration", effect.display_duration)
        GiftPlayQueue.enqueue(message)
    }
}

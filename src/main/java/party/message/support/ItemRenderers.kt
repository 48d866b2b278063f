/*
 * Holds the fixed list of chat item renderers, each supplying its own item type, layout and
 * handled message types through the ItemRenderer contract.
 */
package party.message.support

import party.chat.messages.AnnouncementMessageRenderer
import party.chat.messages.ChatMessageProvider
import party.chat.messages.NormalMessageProvider
import party.chat.messages.PartyGiftMessageProvider
import party.chat.messages.SystemMessageProvider

object ItemRenderers {
    val renderers: List<ItemRenderer> = listOf(
         NormalMessageProvider()
        ,AnnouncementMessageRenderer()
        ,SystemMessageProvider()
        ,PartyGiftMessageProvider()
        ,ChatMessageProvider()
    )
}

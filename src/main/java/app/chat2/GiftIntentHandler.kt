/*
 * For any gift, including null, reloads the chat model's info from the hosting activity's intent;
 * requireActivity throws if the fragment is not attached.
 */
package app.chat2

import chat.ChatFragment
import com.zenretix.nearby.party.commercial.gift.Gift

class GiftIntentHandler(
    private val fragment: ChatFragment
) : kotlin.jvm.functions.Function1<Gift?, Unit> {
    override fun invoke(gift: Gift?) {
        val host = fragment
        host.`chatModel`.refreshInfo(host.requireActivity().getIntent())
    }
}

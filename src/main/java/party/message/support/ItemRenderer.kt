/*
 * Contract for chat list item renderers: view type, layout id, handled message types and binding
 * into a holder.
 */
package party.message.support

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.nearby.party.entity.ChatMessage

interface ItemRenderer {
    val itemType : Int

    val layoutId : Int

    fun bind(holder: BaseViewHolder, message: ChatMessage)
    val types : List<String>
}

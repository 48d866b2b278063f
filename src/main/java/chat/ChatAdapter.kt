package chat

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.nearby.party.entity.ChatMessage
import party.message.support.ItemRenderer
import party.message.support.ItemRenderers

/**
 * The party room's chat list: one row kind per ItemRenderers entry, the one whose types hold the
 * message's type (the first renderer for an unknown type).
 */
class ChatAdapter : BaseProviderMultiAdapter<ChatMessage>() {

    private class RendererProvider(val renderer: ItemRenderer) : BaseItemProvider<ChatMessage>() {
        override val itemViewType: Int get() = renderer.itemType
        override val layoutId: Int get() = renderer.layoutId
        override fun convert(helper: BaseViewHolder, item: ChatMessage) = renderer.bind(helper, item)
    }

    init {
        ItemRenderers.renderers.forEach { addItemProvider(RendererProvider(it)) }
    }

    override fun getItemType(data: List<ChatMessage>, position: Int): Int {
        val type = data[position].type
        return (ItemRenderers.renderers.firstOrNull { type in it.types } ?: ItemRenderers.renderers[0]).itemType
    }
}

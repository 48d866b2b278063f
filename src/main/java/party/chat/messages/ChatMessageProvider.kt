/*
 * Chat-list renderer for messages typed red_packet_rain_result, reported as item type 7 with its
 * own layout. bind pulls RainParams out of the message's formatContent and builds a headline whose
 * leading nickname carries UserClickSpan. It then fills a vertical list with the settlement
 * receivers through SettlementAdapter.
 */
package party.chat.messages

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.RainParams
import party.message.support.ItemRenderer
import party.message.support.ResourceFormatter
import party.message.support.SettlementAdapter

/**
 * Renders a red-packet rain's settlement ("red_packet_rain_result"): whose rain it was, then who got how many coins.
 */
class ChatMessageProvider : ItemRenderer {
    override val itemType: Int
        get() = 7

    override val layoutId: Int
        get() = R.layout.view_party_rain_result_message

    override val types: List<String>
        get() = listOf("red_packet_rain_result")

    override fun bind(holder: BaseViewHolder, message: ChatMessage) {
        // When rain_params is missing or of another type, bind returns without touching the
        // holder, so a recycled view keeps its earlier text and list.
        val params = message.formatContent["rain_params"] as? RainParams ?: return
        val name = params.user_info?.nickname ?: ""
        val text = SpannableString(ResourceFormatter.format(R.string.party_red_packet_rain_result, name))
        // Spans characters 0 until name.length, so the nickname must start the formatted string.
        // Example: nickname "Ann" makes characters 0 to 3 clickable, and an empty nickname gives a
        // zero-length span.
        text.setSpan(UserClickSpan(params), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val content = holder.getView<TextView>(R.id.content)
        content.text = text
        // Without this movement method, taps on the text would not reach the span.
        content.movementMethod = LinkMovementMethod.getInstance()
        val list = holder.getView<RecyclerView>(R.id.recycler_view)
        // A fresh layout manager and adapter are set on each bind, replacing whatever a recycled
        // holder had.
        list.layoutManager = LinearLayoutManager(list.context)
        // A null receiver list becomes an empty list, so the list shows no rows instead of
        // failing.
        list.adapter = SettlementAdapter(params.settlement_receiver_info_list ?: emptyList())
    }
}

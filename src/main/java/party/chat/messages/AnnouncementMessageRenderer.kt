/*
 * Renders party announcement chat messages (item type 3) into view_party_ann_message. The text
 * comes from the announcement in the message's "room" JSON when that parameter is present,
 * otherwise from the current room, with a fixed welcome text whenever the chosen announcement is
 * null.
 */
package party.chat.messages

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.PartyRoom
import app.files.JsonUtils
import app.party3.PartyRoomManager
import party.message.support.ItemRenderer

internal class AnnouncementMessageRenderer: ItemRenderer {
	override val itemType: Int
		get() = 3
	override val layoutId: Int
		get() = R.layout.view_party_ann_message

	override val types: List<String>
		get() = listOf("party_chat_announcement")

	override fun bind(holder: BaseViewHolder, message: ChatMessage) {
		val manager = PartyRoomManager.getInstance()
		// With no current room the holder is not bound at all, even when the message carries its
		// own room JSON.
		val info = manager.room?.room ?: return

		val jsonParams = message.params["room"]
		val des = if (jsonParams.isNullOrEmpty().not()) {
			JsonUtils.gson.fromJson(jsonParams, PartyRoom::class.java).announcement
				?: "Welcome to Lumo Room Chat. Please respect each other and chat in a decent manner."
		} else {
			info.announcement
				?: "Welcome to Lumo Room Chat. Please respect each other and chat in a decent manner."
		}
		holder.setText(
			R.id.content,
			des
		)
	}
}

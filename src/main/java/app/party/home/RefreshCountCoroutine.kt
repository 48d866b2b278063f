package app.party.home

import com.hyphenate.chat.EMClient
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

/** The unread messages of the party conversations (the IM's group chats). */
fun PartyHomeModel.countUnread(): Int =
    EMClient.getInstance().chatManager().allConversations.values.filter { it.isGroup }.sumOf { it.unreadMsgCount }

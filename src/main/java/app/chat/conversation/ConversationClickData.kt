package app.chat.conversation

import app.chat2.DeleteConversationDialog
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.zenretix.nearby.app.im.hx.core.NimiEaseConversationListLayout

/**
 * The row a delete confirmation is about: the confirm button deletes it from layout.
 */
class ConversationClickData(
    val layout: NimiEaseConversationListLayout,
    val position: Int,
    val info: EaseConversationInfo,
) : DeleteConversationDialog.DeleteDialogCallback

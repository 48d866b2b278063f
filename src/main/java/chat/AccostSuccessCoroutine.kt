/*
 * Sends an accost to the given user, using the virtual-user call when isAccost is true.
 */
package chat

import com.zenretix.nearby.app.im.viewmodels.ChatModel

internal suspend fun accostSuccess(isAccost: Boolean, model: ChatModel, foldUserId: Long) = if (isAccost) model.imService.accostVirtualUser(foldUserId) else model.imService.accostUser(foldUserId)

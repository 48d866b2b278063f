/*
 * Fetches the given user's VIP accost eligibility from the IM service.
 */
package chat

import com.zenretix.nearby.app.im.viewmodels.ChatModel

internal suspend fun ChatModel.tryAccostable(foldUserId: Long) =
    imService.getVipAccostableInfo(foldUserId)

/*
 * Starts a voice call through the IM service, passing isVirtual as is_virtual.
 */
package chat

import com.zenretix.nearby.app.im.viewmodels.ChatModel

internal suspend fun ChatModel.startVoiceCall(id: String, isVirtual: Boolean) = imService.startVoiceCall(id, mapOf("is_virtual" to isVirtual))

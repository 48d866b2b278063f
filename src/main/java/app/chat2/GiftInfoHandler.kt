/*
 * Binds the bottom gift area of a chat fragment's layout from a UserInfoAndVersion. When the
 * chat_gift.enableChatGift setting is off, the area is bound as disabled with an empty url. When
 * the setting is on, the area gets the show_free_gift flag and the avatarUrl of the free gift's
 * image.
 */
package app.chat2

import chat.ChatFragment
import app.config2.SettingsReader
import app.camera.avatarUrl
import com.zenretix.nearby.app.login.entity.UserInfoAndVersion

class GiftInfoHandler(
    private val fragment: ChatFragment
) : kotlin.jvm.functions.Function1<UserInfoAndVersion?, Unit> {
    override fun invoke(version: UserInfoAndVersion?) {
        val host = fragment
        val enabled = SettingsReader.getBoolean("chat_gift.enableChatGift", false)
        if (enabled) {
            // A null version, a null show_free_gift or a null chatLayout leaves the layout
            // untouched.
            if (version != null) {
                val showFreeGift = version.`show_free_gift`
                if (showFreeGift != null) {
                    val gift = version.`free_gift_info`
                    val layout = host.`chatLayout`
                    if (layout != null) {
                        // If the gift or its img_uri is missing, an empty string is passed to
                        // avatarUrl.
                        val url = avatarUrl(gift?.`img_uri` ?: "")
                        layout.bindBottomGiftInfo(true, showFreeGift, url)
                    }
                }
            }
        } else {
            val layout = host.`chatLayout`
            layout?.bindBottomGiftInfo(false, false, "")
        }
    }
}

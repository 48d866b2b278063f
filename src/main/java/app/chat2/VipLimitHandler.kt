/*
 * Reacts to VIP accost-limit info in a chat fragment, but only while the
 * ab_settings.asr.enableNIMIVIP setting is on. When the user is limited, it builds a
 * ChatLimitDialog with the partner's nickname and hx_username, keeps it in the fragment's
 * pendingRequest and shows it through DialogUtils. Otherwise any dialog held there is dismissed,
 * allowing state loss.
 */
package app.chat2

import chat.ChatFragment
import app.config2.ConfigReader
import app.files.DialogUtils
import app.vip.ui.ChatLimitDialog
import com.zenretix.nearby.app.vip.entity.VIPAccostableInfo

class VipLimitHandler(
    private val fragment: ChatFragment
) : kotlin.jvm.functions.Function1<VIPAccostableInfo, Unit> {
    override fun invoke(info: VIPAccostableInfo) {
        val host = fragment
        if (ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false)) {
                if (info.`is_vip_limit`) {
                    val current = host.pendingRequest
                    // A new dialog is built only when none is held or the held one is not visible,
                    // so repeated limit info does not stack dialogs.
                    val canShow = current == null || !current.isVisible()
                    if (canShow) {
                        val dialog = ChatLimitDialog(info)
                        val userForName = host.`chatUserInfo`
                        dialog.friendName = userForName?.basic_info?.nickname
                        val userForHx = host.`chatUserInfo`
                        dialog.hxUsername = userForHx?.basic_info?.hx_username ?: ""
                        dialog.onClose = FinishChatLambda(dialog)
                        host.pendingRequest = dialog
                        DialogUtils.showDialogSafely(host.getContext(), host.pendingRequest)
                    }
                } else {
                    host.pendingRequest?.dismissAllowingStateLoss()
                }
            }
    }
}

/*
 * One click listener serves two roles, chosen by type, and it casts owner, boundView and extra to
 * different classes for each role. A role whose arguments do not match throws at click time. With
 * type 0 it switches the emoji panel to board 0 and moves the tab selection. With any other type
 * it acts as a send gate: it checks the accost rule and the input text, then increments and stores
 * a send counter. Past the limit, for non-VIP users with the remote flag on, the text is saved
 * only locally as a flagged message and a reward dialog is offered; otherwise the click goes to
 * the callback.
 */
package chat.emoji

import android.view.View
import app.ads.ReplyRewardAction
import app.ads.RewardAdController
import app.ads.RewardDialogFragment
import app.chat.conversation.FakeMessageEvent
import chat.ChatFragment
import app.di.AppState
import app.files.KvStore
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.modules.chat.EaseInputEditText
import com.litatom.emoji.v2.EmojiHelperV2
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent
import tracking.ClickTracker

/**
 * A click listener that handles both emoji board interactions and send button clicks.
 *
 * @param owner The owning object (EmojiHelperV2 or ChatFragment).
 * @param boundView The view the action works on (tab view or text input).
 * @param extra The extra argument (tab view or optional callback).
 * @param type The click behavior: 0 for emoji tab selection, non-zero for send action.
 */
class EmojiPanelClickListener(
    val owner: Any,
    val boundView: View,
    val extra: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type == 0) {
            // Type 0 requires an EmojiHelperV2 owner and a non-null View as extra.
            val emojiHelper = owner as EmojiHelperV2
            val tabView = extra as View
            emojiHelper.showBoard(0)
            // Here boundView is the tab for board 0; EmojiTabClickListener does the mirror step
            // for board 1.
            boundView.isSelected = true
            tabView.isSelected = false
        } else {
            // The input view must be non-null, because the text check dereferences it once
            // checkAccostAllowed passes.
            val chatFragment = owner as ChatFragment
            val inputEditText = boundView as EaseInputEditText?
            val callback = extra as View.OnClickListener?
            ClickTracker.track(v)
            // Returning here leaves the counter untouched, so blocked or empty sends are not
            // counted.
            if (!chatFragment.checkAccostAllowed() || inputEditText!!.text.toString().isEmpty()) return
            // The new count is also written to KvStore under key_send_fake_msg_times.
            RewardAdController.messageSentCount++
            KvStore.putScopedInt(RewardAdController.messageSentCount, "key_send_fake_msg_times")
            // All three conditions must hold, and the flag defaults to false. For example, with a
            // limit of 5, sends 1 to 4 reach the callback, and the 5th and every later send take
            // this branch, since the counter is never reset here.
            if (RewardAdController.messageSentCount >= RewardAdController.messageSentClickLimit
                && !app.login2.UserSession.isVipEnabled() && app.config2.ConfigReader.getBoolean("ab_settings.asr.enableMessageSentAdVideo", false)
            ) {
                // Store the message locally only, then offer the reward dialog instead of sending it
                val fakeText = inputEditText.text.toString()
                // Built as an outgoing text message to conversationId, tagged is_fake_message
                // "true" and nimi_msg_version 1, with both timestamps taken from TimeUtils.now().
                val fakeMsg = com.hyphenate.chat.EMMessage.createSendMessage(com.hyphenate.chat.EMMessage.Type.TXT)
                fakeMsg.body = com.hyphenate.chat.EMTextMessageBody(fakeText)
                fakeMsg.setAttribute("is_fake_message", "true")
                fakeMsg.setAttribute("nimi_msg_version", 1)
                fakeMsg.to = chatFragment.conversationId
                fakeMsg.msgTime = app.ntp.TimeUtils.now()
                fakeMsg.localTime = app.ntp.TimeUtils.now()
                // chatType 1 maps to Chat, and any other value maps to GroupChat.
                fakeMsg.chatType = if (chatFragment.chatType == 1) com.hyphenate.chat.EMMessage.ChatType.Chat else com.hyphenate.chat.EMMessage.ChatType.GroupChat
                // Only saveMessage is called, with no send. The event that follows lets chat views
                // reload and show the message.
                EMClient.getInstance().chatManager().saveMessage(fakeMsg)
                org.greenrobot.eventbus.EventBus.getDefault().post(SendHxCustomMessageSuccessRefreshChatDataEvent())
                // The input is cleared through its view id rather than the inputEditText
                // reference.
                chatFragment.findViewById<EaseInputEditText>(com.zenretix.app.R.id.et_sendmessage).setText("")
                val userInfo = chatFragment.chatUserInfo
                if (userInfo != null) {
                    val basicInfo = userInfo.basic_info
                    // A missing basic_info skips both the dialog and FakeMessageEvent. A null
                    // chatUserInfo skips both as well, but still returns below.
                    if (basicInfo == null) return
                    val activity = AppState.getCurrentBaseActivity()
                    if (activity != null) {
                        val rewardDialog = RewardDialogFragment()
                        rewardDialog.senderName = basicInfo.nickname
                        rewardDialog.onDismissCallback = ReplyRewardAction
                        app.files.DialogUtils.showDialogSafely(activity, rewardDialog)
                    }
                    // Posted even when there is no current activity to show the dialog.
                    org.greenrobot.eventbus.EventBus.getDefault().post(FakeMessageEvent())
                }
                // The callback is never invoked on this path.
                return
            }
            // On the normal path, sending is left to the callback; with a null callback the click
            // is only counted.
            if (callback != null) {
                callback.onClick(v)
            }
        }
    }
}

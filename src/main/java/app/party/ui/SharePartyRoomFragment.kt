/*
 * Sends a party room share as a chat message each time the view model publishes room data, and
 * toasts its errors while the fragment is resumed. A bean that supports room sharing becomes a
 * custom message carrying room id, owner avatar, name and source; any other bean becomes a plain
 * text invitation naming the room. Both paths pick receiver and chat type the same way, attach the
 * sender's user info and a push extension, set a status callback and hand the message to the chat
 * manager. The observers are registered when the view is created, before the Compose share content
 * is set.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.camera.showToast
import app.files.JsonUtils
import app.login2.VirtualUserModel
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.SharePartyRoomContent
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel
import org.json.JSONObject

class SharePartyRoomFragment : InjectableFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * and backs both the observers and the Compose content.
     */
    private val viewModel: SharePartyRoomModel by viewModels()

    override fun isPlainDialog(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed as soon as this view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        viewModel.apply {
            val view = this@SharePartyRoomFragment
            // The block builds and sends one new message for each bean it receives.
            FlowObserver.observe(view, roomLiveData) { bean ->
                if (bean.is_support_share_party_room) {
                    // 将聊天室信息以自定义消息形式发送
                    val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
                    // The custom event name and the params map form the payload; LinkedHashMap
                    // keeps the four keys in insertion order.
                    val body = EMCustomMessageBody("voice_call")
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["room_id"] = bean.room_id
                    params["room_owner_avatar"] = bean.room_owner_avatar
                    params["room_name"] = bean.room_name
                    params["source"] = "shared_room"
                    body.setParams(params)
                    // The body is attached before the push digest below is computed from the
                    // message. Receiver and chat type follow conversation_id, because the
                    // ?.isEmpty() != false check is true for both null and empty. A null or empty
                    // id sends a one-to-one Chat to receiver_hx_id. A non-empty id such as "g1"
                    // sends a GroupChat to that id.
                    message.addBody(body)

                    //接收方环信ID
                    message.setTo(
                        if (bean.conversation_id
                            ?.isEmpty() != false
                        ) bean.receiver_hx_id else bean.conversation_id
                    )
                    //聊天类型
                    message.setChatType(
                        if (bean.conversation_id
                            ?.isEmpty() != false
                        ) EMMessage.ChatType.Chat else EMMessage.ChatType.GroupChat
                    )
                    // Read at send time, so each share carries whatever user info VirtualUserModel
                    // holds when the bean arrives.
                    val userInfo: UserInfo = VirtualUserModel.getUserInfo()
                    message.setAttribute(
                        "sendUserInfo", JsonUtils.toJson(userInfo)
                    ) //自定义属性，发送方的USERINFO
                    // The push extension repeats title and content under both the em_ and hx_ key
                    // sets; both content values are the same digest of this message, run through
                    // the smiley converter.
                    val extObj = JSONObject()
                    extObj.put("em_push_name", userInfo.nickname) //推送标题
                    extObj.put(
                        "em_push_content", EaseSmileUtils.getSmiledText(
                            NimiApp.appInstance, EaseCommonUtils.getMessageDigest(
                                message, NimiApp.appInstance
                            )
                        )
                    ) //推送内容，使用SDK的获取推送文字的方法，即可支持推送文本带表情
                    extObj.put("hx_push_title", userInfo.nickname) //推送标题
                    extObj.put("hx_sender_avatar_url", userInfo.avatar_url) //推送头像URL
                    extObj.put(
                        "hx_push_content", EaseSmileUtils.getSmiledText(
                            NimiApp.appInstance, EaseCommonUtils.getMessageDigest(
                                message, NimiApp.appInstance
                            )
                        )
                    ) //推送内容，使用SDK的获取推送文字的方法，即可支持推送文本带表情
                    message.setAttribute("em_apns_ext", extObj) //推送自定义字段
                    // The custom path uses ChatSendCallback, while the text path below uses
                    // SendMessageCallback.
                    message.setMessageStatusCallback(ChatSendCallback())
                    //发送消息
                    EMClient.getInstance().chatManager().sendMessage(message)

                } else {
                    //如果对方版本不支持分享聊天室功能
                    //以纯文本的方式发送分享的聊天室信息
                    val message = "[Inviting you join voice room：" + bean.room_name + "][Both app versions require 2.21.0 and above]"
                    //创建纯文本类型的消息
                    val emMessage: EMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT)
                    // 设置消息体内容
                    emMessage.addBody(EMTextMessageBody(message))
                    // 设置消息接收者
                    emMessage.setTo(
                        if (bean.conversation_id
                            ?.isEmpty() != false
                        ) bean.receiver_hx_id else bean.conversation_id
                    )
                    //聊天类型
                    emMessage.setChatType(
                        if (bean.conversation_id
                            ?.isEmpty() != false
                        ) EMMessage.ChatType.Chat else EMMessage.ChatType.GroupChat
                    )
                    // From here the text message gets the same user-info attribute and push
                    // extension as the custom message, with the digest taken from the text body.
                    val userInfo: UserInfo = VirtualUserModel.getUserInfo()
                    emMessage.setAttribute(
                        "sendUserInfo", JsonUtils.toJson(userInfo)
                    ) //自定义属性，发送方的USERINFO
                    val extObj = JSONObject()
                    extObj.put("em_push_name", userInfo.nickname) //推送标题
                    extObj.put(
                        "em_push_content", EaseSmileUtils.getSmiledText(
                            NimiApp.appInstance, EaseCommonUtils.getMessageDigest(
                                emMessage, NimiApp.appInstance
                            )
                        )
                    ) //推送内容，使用SDK的获取推送文字的方法，即可支持推送文本带表情
                    extObj.put("hx_push_title", userInfo.nickname) //推送标题
                    extObj.put("hx_sender_avatar_url", userInfo.avatar_url) //推送头像URL
                    extObj.put(
                        "hx_push_content", EaseSmileUtils.getSmiledText(
                            NimiApp.appInstance, EaseCommonUtils.getMessageDigest(
                                emMessage, NimiApp.appInstance
                            )
                        )
                    ) //推送内容，使用SDK的获取推送文字的方法，即可支持推送文本带表情
                    emMessage.setAttribute("em_apns_ext", extObj) //推送自定义字段

                    emMessage.setMessageStatusCallback(SendMessageCallback())
                    //发送消息
                    EMClient.getInstance().chatManager().sendMessage(emMessage)
                }
            }
            // Error messages arriving while the fragment is not RESUMED are skipped, not queued
            // for later.
            FlowObserver.observe(view, error) {
                if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                    // A null message returns from the lambda early, so no empty toast is shown.
                    showToast(it.message ?: return@observe)
                }
            }
        }
        // SharePartyRoomContent receives the same viewModel the observers above listen to.
        setContent {
            SharePartyRoomContent(viewModel)
        }
    }
}

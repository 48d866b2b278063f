/*
 * Serves as the shared base for chat renderers whose rows show a sender. bind resolves the sender
 * through the overridable resolveSender, then fills the avatar, name, host/admin badge and charm
 * icon, skipping any of these views the layout lacks. resolveSender chooses a source for each
 * message from the login state, a server setting and the room's session cache, and it may store
 * parsed JSON back onto the message. Both methods read the current room from PartyRoomManager, and
 * bind returns before touching any view when there is none.
 */
package party.chat.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.FrameAvatarView
import com.zenretix.nearby.party.entity.ChatMessage
import app.files.JsonUtils
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.config2.SettingsReader
import app.camera.toSignedUrl
import app.camera.loadAvatar
import app.party3.ChatManager
import app.party3.FrameAvatarBindTask
import app.party3.PartyRoomManager
import party.message.support.ItemRenderer

/**
 * 用户消息渲染基类。
 *
 * 所有包含用户信息（头像、昵称、管理标识等）的消息渲染器的公共基类。
 * 提供用户解析、头像加载、昵称显示、点击跳转等通用能力和常量定义。
 */
abstract class BaseUserMessageRenderer : ItemRenderer {
    /**
     * 渲染用户相关信息。
     *
     * 加载头像、填充昵称、设置管理标识、加载魅力值图标，
     * 并为头像和昵称绑定用户信息弹窗的点击事件。
     *
     * @param holder RecyclerView 的 ViewHolder
     * @param message 消息数据
     */
    override fun bind(holder: BaseViewHolder, message: ChatMessage) {
        val manager = PartyRoomManager.getInstance()
        // When there is no room, nothing is bound, not even the clearing done below for an
        // unresolved sender.
        val room = manager.room ?: return

        // A sender not resolved (yet) clears the sender views, so a recycled holder shows no
        // earlier sender and opens no member dialog.
        val user = resolveSender(message) ?: run {
            holder.getViewOrNull<View>(R.id.avatar)?.apply {
                if (this is ImageView) Glide.with(this).clear(this)
                setOnClickListener(null)
            }
            holder.getViewOrNull<TextView>(R.id.name)?.apply {
                text = ""
                setOnClickListener(null)
            }
            holder.getViewOrNull<View>(R.id.host_icon)?.isVisible = false
            holder.getViewOrNull<ImageView>(R.id.charm_icon)?.let { Glide.with(it).clear(it) }
            return
        }

        // Type 0 makes the dispatcher open the member dialog for user.virtual_id; the same
        // listener instance serves both the avatar and the name.
        val jumper = ClickDispatcher(user, 0)
        //头像
        val avatar = holder.getViewOrNull<View>(R.id.avatar)?.apply {
			// A framed avatar is bound later through a task posted to the view, and a plain
			// ImageView loads the URL directly. Any other view type only receives the click
			// listener.
			when (this) {
				is FrameAvatarView -> {
					// 异步绑定头像
					post(FrameAvatarBindTask(this, user, false))
				}

				is ImageView -> {
					loadAvatar(user.avatar_url)
				}
			}
        }

        avatar?.setOnClickListener(jumper)
        //昵称
        val name = holder.getViewOrNull<TextView>(R.id.name)?.apply {
            text = user.getNameWithFlag(user.nickname)
        }
        //设置管理员标签
        holder.getViewOrNull<ImageView>(R.id.host_icon)?.apply {
            // Hosts and admins both show the icon, but only admins get the admin image. A host who
            // is not an admin gets the host image.
            isVisible = room.isHostOrAdmin(user.virtual_id)

            if (room.isAdmin(user.virtual_id)) {
                setImageResource(MANAGEMENT_ICON)
            } else {
                setImageResource(R.mipmap.party_role_host_v2)
            }
        }
        // 加载魅力值等级图标
        holder.getViewOrNull<ImageView>(R.id.charm_icon)?.apply {
            // The charm icon loads through its signed URL, and tapping it opens the gift and charm
            // page instead of the member dialog.
            Glide.with(this)
                .load(user.charisma_icon.toSignedUrl())
                .into(this)
            setOnClickListener(GiftPageOpenListener())
        }

        name?.setOnClickListener(jumper)
    }

    /**
     * 解析消息发送者对应的 [UserInfo]。
     *
     * 解析优先级：
     * 1. 当前用户发送的消息 → 返回当前登录用户信息
     * 2. 开启 `enable_party_user_use_server` 时，从房间的用户缓存中获取，未命中时触发预加载
     * 3. 否则使用服务端下发的 `from` 字段
     * 4. 最后解析消息 params 中 `info` 字段的 JSON，并缓存到 [ChatMessage.from]
     *
     * @param emMessage 消息数据
     * @return 解析到的用户信息，失败返回 null
     */
    open fun resolveSender(emMessage: ChatMessage): UserInfo? {
        val manager = PartyRoomManager.getInstance()
        manager.room ?: return null

        // When this setting is on, other senders come only from the room cache, the current
        // session user, or a from field whose user_id is OFO_ID; params["info"] is never parsed on
        // this path.
        val useServerUser = SettingsReader.getBoolean("enable_party_user_use_server", false)

        var user: UserInfo? = null
        //本地消息
        if (ChatManager.getCurrentUserId() == emMessage.senderId) {
            user = VirtualUserModel.getUserInfo()
        } else {
            if (useServerUser) {
                val sessionStore = manager.room?.sessionStore
                // Without a session store, other senders resolve to null on this path.
                if (sessionStore != null) {
                    // A null senderId becomes an empty key, which is looked up but never
                    // preloaded.
                    val id = emMessage.senderId ?: ""
                    user = sessionStore.cache[id]
                    // A cache miss starts a preload for other senders, but the preload does not
                    // fill user in this call; the system id is never preloaded.
                    if (user == null && id.isNotEmpty() && id != SYSTEM_ID_TEXT) {
                        sessionStore.preloadUserInfo(id)
                    }
                    if (user == null && UserSession.isCurrentUser(id)) {
                        user = UserSession.userInfo
                    }

                    if (user == null) {
                        if (emMessage.from != null) {
                            // The message's own from is used here only when its user_id equals
                            // OFO_ID; a null user_id compares false, and any other from is
                            // ignored.
                            if (OFO_ID.equals(emMessage.from?.user_id)) {
                                user = emMessage.from
                            }
                        }
                    }
                }
            } else {
                //服务端下发的
                user = emMessage.from ?: let {
                    val info = emMessage.params["info"]
                    if (info != null) {
                        JsonUtils.gson.fromJson(info, UserInfo::class.java).apply {
                            emMessage.from = this
                        }
                    } else{
                        null
                    }
                }
            }
        }
        return user
    }
    companion object {
        /** 管理员标签图标资源 */
        private val MANAGEMENT_ICON = R.mipmap.party_role_admin

        /** 系统用户 ID */
        private const val SYSTEM_ID_TEXT = "nimi"

        /** ofo 用户 ID */
        private const val OFO_ID = "ofo"
    }


}

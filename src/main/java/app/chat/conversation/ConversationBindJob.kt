/*
 * Fills one conversation row's name, VIP badge and avatar for userId. invokeSuspend first reads
 * the user from the local UserDatabase, logging any failure and carrying on, then changes the
 * holder's views inside withMain with the given scope. A local record wins. Otherwise the EaseIM
 * user provider supplies the nickname and avatar, and with no provider the name comes from
 * nameRef.
 */
package app.chat.conversation

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.camera.avatarUrl
import app.net.withMain
import com.bumptech.glide.Glide
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zenretix.nearby.app.im.store.NimiLocalUser
import com.zenretix.nearby.app.im.store.UserDatabase
import kotlinx.coroutines.CoroutineScope
import app.analytics.ErrorLogger
import kotlin.jvm.internal.Ref

class ConversationBindJob(
    private val userId: String,
    private val holder: EaseDefaultConversationDelegate.ViewHolder,
    private val position: Int,
    private val nameRef: Ref.ObjectRef<String>,
    private val context: Context,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val userDao = UserDatabase.getInstance().userDao()
        // Held in a Ref so the withMain block and the click listener share one slot; it stays null
        // when the lookup throws or returns null.
        val localUser = Ref.ObjectRef<NimiLocalUser>()
        try {
            localUser.element = userDao.getById(userId)
        } catch (error: Exception) {
            // A failed lookup is only logged, and the row is then bound from the fallback sources
            // below.
            ErrorLogger.log(
                "getLocalUser error: ",
                error.message,
                "NimiEaseConversationDelegate",
            )
        }
        withMain({
            val user = localUser.element
            if (user != null) {
                val vip = user.userInfo.user_vip
                // A null vip or a null flag counts as not VIP, so the badge is hidden.
                if (vip?.is_active_vip == true) {
                    holder.vipIcon.visibility = View.VISIBLE
                } else {
                    holder.vipIcon.visibility = View.GONE
                }
                holder.name.text = user.userInfo.nickname
                if (ActivityCompatHelper.assertValidRequest(holder.mContext)) {
                    Glide
                        .with(holder.mContext)
                        .load(user.userInfo.avatar_url.avatarUrl())
                        .error(position)
                        .into(holder.avatar)
                }
                // The listener is given the shared Ref itself, not the user value read here.
                holder.avatar.setOnClickListener(
                    ChatListClickListener(
                        context,
                        localUser,
                    ),
                )
            } else {
                // This branch always hides the badge, because VIP data is read only from the local
                // record.
                holder.vipIcon.visibility = View.GONE
                val provider = EaseIM.getInstance().userProvider
                if (provider != null) {
                    val easeUser = provider.getUser(userId)
                    if (easeUser != null) {
                        val nickname = easeUser.nickname
                        // An empty nickname or avatar leaves that view as it was, with no reset.
                        if (!TextUtils.isEmpty(nickname)) {
                            holder.name.text = nickname
                        }
                        if (!TextUtils.isEmpty(easeUser.avatar) &&
                            ActivityCompatHelper.assertValidRequest(holder.mContext)
                        ) {
                            Glide
                                .with(holder.mContext)
                                .load(easeUser.avatar.avatarUrl())
                                .placeholder(position)
                                .error(position)
                                .into(holder.avatar)
                        }
                    }
                } else {
                    holder.avatar.setImageResource(position)
                    holder.name.text = nameRef.element
                }
            }
        }, scope)
    }
}

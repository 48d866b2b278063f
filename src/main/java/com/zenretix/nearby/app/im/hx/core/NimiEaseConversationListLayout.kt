/*
 * A conversation list view built on EaseUI's EaseConversationListLayout that registers many row
 * delegates, merges the official conversations from ConversationHelper into every loaded list, and
 * builds the long-press popup menu. A menu tap is handled in showDefaultMenu, which calls the
 * presenter for list actions and then passes a string action id to menuItemClick, which tracks
 * analytics events or marks read and deletes OpenIM conversations. The public fields are analytics
 * values shared between these two methods. The refreshListener is added to ConversationHelper's
 * shared list in init and must be removed in onDetachedFromWindow, so that outside code can
 * trigger loadDefaultData while the view is attached.
 */
package com.zenretix.nearby.app.im.hx.core

import analyse.EventBuilder
import app.chat.ConversationHelper
import app.chat.SystemMessageRefreshEvent
import app.chat.OfficialConversationDelegate
import app.chat.OnRefreshListener
import app.chat.PendingRequestGuard
import app.chat2.DeleteConversationDialog
import app.chat.conversation.ConversationClickData
import app.chat.conversation.NimiConversationDelegate
import app.di.AppState
import app.executor.AppExecutors
import app.files.AppLog
import app.files.DialogUtils
import app.files.KvStore
import chat2.GiftConversationDelegate
import app.im.notification.NotificationConversationDelegate
import app.chat.delegate.RewardConversationDelegate
import app.chat.ringmsg.RequestLoverConversationDelegate
import app.chat.ringmsg.RingConversationDelegate
import task.ConversationTask
import app.im.delegate.VoiceCallConversationDelegate
import app.im.delegate2.OfficialConversationDelegate as HxOfficialConversationDelegate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.View

import androidx.annotation.Nullable

import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout
import com.hyphenate.easeui.modules.conversation.delegate.EaseSystemMsgDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.zenretix.app.R
import com.zenretix.nearby.compat.BaseActivity

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.ConversationInfo

import org.greenrobot.eventbus.EventBus

open class NimiEaseConversationListLayout(context: Context, @Nullable attrs: AttributeSet?) : EaseConversationListLayout(context, attrs),
    EaseConversationListLayout.ConversationMenuItemClickListener {

    /**
     * These analytics fields are read by menuItemClick when it builds tracking events.
     * showDefaultMenu resets them to defaults for rows that do not wrap an EMConversation; for
     * EMConversation rows it hands the layout to a ConversationTask instead.
     */
    @JvmField
    var chatUsername: String? = null
    @JvmField
    var isGroup = false
    @JvmField
    var criteria: String? = null
    @JvmField
    var unreadCount = 0
    @JvmField
    var lastMessageText: String? = null

    /**
     * Held in a field so that onDetachedFromWindow removes the same instance that init added to
     * the shared list.
     */
    @JvmField
    val refreshListener: OnRefreshListener = object : OnRefreshListener {
        override fun onRefresh() {
            loadDefaultData()
        }
    }

    @SuppressLint("RestrictedApi")
    final override fun init() {
        listAdapter.addDelegate(EaseSystemMsgDelegate(setModel))
        listAdapter.addDelegate(HxOfficialConversationDelegate(setModel))
        listAdapter.addDelegate(GiftConversationDelegate(setModel))
        listAdapter.addDelegate(RingConversationDelegate(setModel))
        listAdapter.addDelegate(VoiceCallConversationDelegate(setModel))
        listAdapter.addDelegate(RewardConversationDelegate(setModel))
        listAdapter.addDelegate(NotificationConversationDelegate(setModel))
        listAdapter.addDelegate(RequestLoverConversationDelegate(setModel))
        listAdapter.addDelegate(NimiConversationDelegate(setModel))
        listAdapter.addDelegate(OfficialConversationDelegate(setModel))
        rvConversationList.setAdapter(adapter)
        conversationMenuItemClickListener = this

        // Without the matching removal in onDetachedFromWindow, the shared list would keep this
        // layout reachable and reload it after it leaves the screen.
        ConversationHelper.refreshListeners.add(refreshListener)
    }

    /**
     * The id strings must match the ones showDefaultMenu passes exactly; any other id falls to the
     * empty else branch. The OpenIM path is chosen by the runtime type of the wrapped info, not by
     * the fields.
     */
    final override fun menuItemClick(id: String, info: EaseConversationInfo, position: Int) {
        val openImConversation = info.info is ConversationInfo
        when (id) {
            "makeRead" -> {
                if (openImConversation) {
                    // Acts on ConversationHelper.currentConversation rather than on info; if that
                    // is null, nothing is marked read.
                    ConversationHelper.currentConversation?.let {
                        OpenIMClient.getInstance().conversationManager.markGroupMessageHasRead(PendingRequestGuard, it.conversationID)
                    }
                }
            }
            "Pin to top" -> {
                // The event category is "message" for groups and "im" otherwise. group_id repeats
                // chatUsername only for groups: with isGroup false, the event is "im" with an
                // empty group_id.
                EventBuilder(if (isGroup) "message" else "im").apply {
                    putString("action", "pin_chat")
                    putString("hx_username", chatUsername)
                    putString("criteria", criteria)
                    putString("group_id", if (isGroup) chatUsername else "")
                }.track()
            }
            "Unpin" -> {
                EventBuilder(if (isGroup) "message" else "im").apply {
                    putString("action", "unpin_chat")
                    putString("hx_username", chatUsername)
                    putString("criteria", criteria)
                    putString("group_id", if (isGroup) chatUsername else "")
                }.track()
            }
            "Delete conversation" -> {
                // OpenIM conversations are deleted with no confirmation. The current conversation
                // is cleared, then every registered refresh listener runs, including this layout's
                // own reload, and a SystemMessageRefreshEvent is posted.
                if (openImConversation) {
                    val c = ConversationHelper.currentConversation
                    if (c != null) {
                        OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(PendingRequestGuard, c.conversationID)
                        ConversationHelper.currentConversation = null
                        ConversationHelper.refreshListeners.forEach { it.onRefresh() }
                        EventBus.getDefault().post(SystemMessageRefreshEvent())
                    }
                } else {
                    // The stored flag defaults to true, so the confirmation dialog appears unless
                    // the flag was saved as false.
                    val showDeleteConversationDialog: Boolean = KvStore.getBoolean("show_delete_conversation_dialog", true)
                    if (showDeleteConversationDialog) {
                        // Carries this layout, the row position and the info to the dialog, so it
                        // can carry out the delete later.
                        val listener = ConversationClickData(
                            this@NimiEaseConversationListLayout,
                            position,
                            info,
                        )
                        val activity: BaseActivity? = AppState.getCurrentBaseActivity()
                        // With no current activity, the call is only logged; no dialog is shown
                        // and nothing is deleted.
                        if (activity == null) {
                            AppLog.logMessage(
                                "DeleteConversationConfirmFragment",
                                "showDeleteConversationConfirmDialog error, topActivity is null"
                            )
                        } else {
                            val dialog = DeleteConversationDialog()
                            dialog.arguments = Bundle()
                            dialog.listener = listener
                            DialogUtils.showDialog(activity, dialog)
                        }
                    } else {
                        // Without confirmation, the delete happens at once and a delete_chat event
                        // is tracked, which adds the unread count and last message text to the
                        // usual fields.
                        deleteConversationDelayed(position, info)
                        EventBuilder(if (isGroup) "message" else "im").apply {
                            putString("action", "delete_chat")
                            putString("hx_username", chatUsername)
                            putString("criteria", criteria)
                            putInt(unreadCount, "unread_msg_num")
                            putString("last_message_text", lastMessageText)
                            putString("group_id", if (isGroup) chatUsername else "")
                        }.track()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The presenter deletes the conversation and reloads the list.
     */
    fun deleteConversationDelayed(position: Int, info :EaseConversationInfo) {
        presenter.deleteConversation(position, info)
    }

    /**
     * The listener is removed before the superclass detach runs, so a refresh fired later cannot
     * reach this view.
     */
    final override fun onDetachedFromWindow() {
        ConversationHelper.refreshListeners.remove(refreshListener)
        super.onDetachedFromWindow()
    }

    @SuppressLint("RestrictedApi")
    final override fun showDefaultMenu(view: View, position: Int, info: EaseConversationInfo) {
        val openImConversation = info.info is ConversationInfo
        if (info.info is EMConversation) {
            // EMConversation rows pass this layout and the row to a ConversationTask on the app
            // executor.
            AppExecutors.execute(ConversationTask(4, this, info))
        } else {
            // Defaults used in tracking for rows that are not EMConversation: a non-group chat
            // with "offline" criteria, empty strings and zero unread.
            isGroup = false
            lastMessageText = ""
            unreadCount = 0
            criteria = "offline"
            chatUsername = ""
        }

        // All four items are added on every call, and visibility is set after initMenu. Make-read
        // is always hidden at the end, so it can be reached only through a pre-show listener.
        menuHelper.addItemMenu(
            Menu.NONE,
            R.id.action_con_make_read,
            Menu.NONE,
            context.getString(R.string.ease_conversation_menu_make_read)
        )

        menuHelper.addItemMenu(
            Menu.NONE,
            R.id.action_con_make_top,
            Menu.FIRST,
            context.getString(R.string.ease_conversation_menu_make_top)
        )
        menuHelper.addItemMenu(
            Menu.NONE,
            R.id.action_con_cancel_top,
            Menu.FIRST + 1,
            context.getString(R.string.ease_conversation_menu_cancel_top)
        )
        menuHelper.addItemMenu(
            Menu.NONE,
            R.id.action_con_delete,
            Menu.FIRST + 2,
            context.getString(R.string.ease_conversation_menu_delete)
        )
        menuHelper.initMenu(view)

        // Example: a pinned EMConversation row shows only unpin and delete, while any OpenIM row
        // shows only delete.
        menuHelper.findItemVisible(R.id.action_con_make_top, !info.isTop && !openImConversation)
        menuHelper.findItemVisible(R.id.action_con_cancel_top, info.isTop && !openImConversation)
        menuHelper.findItemVisible(R.id.action_con_make_read, false)

        // Runs after the default visibility is set, so an outside listener can override it.
        menuPreShowListener?.onMenuPreShow(menuHelper, position)

        // An outside popup listener gets the first chance, and returning true consumes the tap.
        // For pin and unpin, the presenter changes the list first, then menuItemClick only tracks
        // the event. Delete is handled entirely by menuItemClick.
        menuHelper.setOnPopupMenuItemClickListener { item, _ ->
            if (popupMenuItemClickListener != null) {
                if (popupMenuItemClickListener.onMenuItemClick(item, position)) {
                    return@setOnPopupMenuItemClickListener true
                }
            }
            if (item.itemId == R.id.action_con_make_read) {
                if (openImConversation) {
                    conversationMenuItemClickListener.menuItemClick("makeRead", info, position)
                } else {
                    presenter.makeConversionRead(position, info)
                }
                return@setOnPopupMenuItemClickListener true
            } else if (item.itemId == R.id.action_con_make_top) {
                presenter.makeConversationTop(position, info)
                conversationMenuItemClickListener.menuItemClick("Pin to top", info, position)
                return@setOnPopupMenuItemClickListener true
            } else if (item.itemId == R.id.action_con_cancel_top) {
                presenter.cancelConversationTop(position, info)
                conversationMenuItemClickListener.menuItemClick("Unpin", info, position)
                return@setOnPopupMenuItemClickListener true
            } else if (item.itemId == R.id.action_con_delete) {
                conversationMenuItemClickListener.menuItemClick("Delete conversation", info, position)
                return@setOnPopupMenuItemClickListener true
            }
            false
        }

        // Clears the row highlight whenever the menu closes, whether or not an item was chosen.
        menuHelper.setOnPopupMenuDismissListener { menu ->
            info.setSelected(false)
            if (dismissListener != null) {
                dismissListener.onDismiss(menu)
            }
        }
        // The horizontal offset is a quarter of the row width; for example, a 400 px wide row
        // gives 100.
        menuHelper.show(view.width / 4, 0)
    }

    /**
     * Even when there are no conversations, any official conversations are shown as a successful
     * load instead of the empty state.
     */
    final override fun loadConversationListNoData() {
        val list = ConversationHelper.withOfficialConversation(arrayListOf())
        if (list.isNotEmpty()) {
            super.loadConversationListSuccess(list)
        } else {
            super.loadConversationListNoData()
        }
    }

    final override fun loadConversationListSuccess(data: List<EaseConversationInfo>?) {
        // A null list is treated as empty before the official conversations are merged in.
        super.loadConversationListSuccess(ConversationHelper.withOfficialConversation(data ?: emptyList()))
    }

    final override fun loadConversationListSuccess(data: List<EaseConversationInfo>?, hxProfileLinks: String?) {
        // Same merge as the single-argument overload; hxProfileLinks is passed through unchanged.
        super.loadConversationListSuccess(ConversationHelper.withOfficialConversation(data ?: emptyList()), hxProfileLinks)
    }
}

/*
 * Lets the user drag an in-app message banner and treats a short tap as a click. ACTION_DOWN
 * records the local and screen touch coordinates. ACTION_MOVE shifts the banner view by the local
 * offset from that start point. On ACTION_UP or ACTION_CANCEL, a finger that moved far enough
 * dismisses the banner. Otherwise the listener logs a click event, may open the chat, and then
 * dismisses the banner.
 */
package com.zenretix.nearby.app.im

import android.view.MotionEvent
import android.view.View
import com.hyphenate.chat.EMMessage
import analyse.EventBuilder
import app.chat2.UserInfoDialog
import app.files.CommonUtil
import app.login2.UserSession

class TouchDragListener(
    val anchorBanner: UserInfoDialog
): View.OnTouchListener {
    /**
     * Written only on ACTION_DOWN, and read by the later move and release events.
     */
    var touchStartY: Float = 0f
    var touchStartX: Float = 0f
    var rawStartX: Float = 0f
    var rawStartY: Float = 0f

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val motionEvent = event?.actionMasked
        if (motionEvent == null || motionEvent != MotionEvent.ACTION_DOWN) {
            if (motionEvent == null || motionEvent != MotionEvent.ACTION_MOVE) {
                if (motionEvent == MotionEvent.ACTION_UP || motionEvent == MotionEvent.ACTION_CANCEL) {
                    val rawY = event!!.rawY
                    val rawX = event.rawX
                    // Movement of more than 20 pixels on either screen axis counts as a drag. For
                    // example, rawStartY 100 and rawY 125 differ by 25, so the banner is dismissed
                    // without a click.
                    val shouldDismiss = Math.abs(rawY - rawStartY) > 20f || Math.abs(rawX - rawStartX) > 20f

                    if (shouldDismiss) {
                        anchorBanner.dismiss()
                        return false
                    }

                    val eventBuilder = EventBuilder("click")
                    eventBuilder.putString("page_name", CommonUtil.getCurrentPageName())
                    eventBuilder.putString(
                        "page_element",
                        if (anchorBanner.message?.chatType == EMMessage.ChatType.GroupChat) "message_notification" else "in_app_banner"
                    )
                    eventBuilder.putString("hx_username", anchorBanner.message?.conversationId())
                    eventBuilder.putString("message_id", anchorBanner.message?.msgId)
                    eventBuilder.putString(
                        "type",
                        if (anchorBanner.message?.chatType != EMMessage.ChatType.GroupChat) "im_notification" else "message_notification"
                    )
                    eventBuilder.track()

                    // When logged in and the message was addressed to the current user, a
                    // one-to-one chat (type 1) opens with the banner's user. Otherwise only group
                    // messages open a chat (type 2), and any other message just dismisses the
                    // banner.
                    if (!UserSession.isLoggedIn2() || UserSession.userInfo.hx_username != anchorBanner.message?.to) {
                        if (anchorBanner.message!!.chatType == EMMessage.ChatType.GroupChat) {
                            ChatActivity.jumpToChat(
                                anchorBanner.message?.conversationId() ?: "",
                                2,
                                anchorBanner.userInfo,
                                "in_app_banner"
                            )
                        }
                    } else {
                        ChatActivity.jumpToChat(
                            anchorBanner.userInfo!!.hx_username,
                            1,
                            anchorBanner.userInfo,
                            "in_app_banner"
                        )
                    }
                    anchorBanner.dismiss()
                    return false
                }
            } else {
                val x = event!!.x
                val y = event.y

                anchorBanner.mView.apply {
                    // The offset is measured from the local touch-down point, and the view keeps
                    // its measured width and height.
                    val newLeft = left + (x - touchStartX).toInt()
                    val newTop = top + (y - touchStartY).toInt()
                    layout(newLeft, newTop, newLeft + measuredWidth, newTop + measuredHeight)
                }

                return false
            }
            return false
        } else {
            touchStartX = event!!.x
            touchStartY = event.y
            rawStartX = event.rawX
            rawStartY = event.rawY
        }
        // Consuming ACTION_DOWN is what makes Android deliver the following MOVE and UP events to
        // this listener. Every other path returns false.
        return true
    }
}

/*
 * Applies a freshly loaded UserInfoAndVersion to ChatActivity. Nothing happens unless basic_info
 * is present. It stores the new user info and refreshes the header views: online dot, chatting
 * icon, name, avatar, last-seen text and distance. For one-to-one chats it starts a background
 * detail fetch. It reports the enter_im event once. It merges the new info into the chat
 * fragment's chatUserInfo and finally calls onUserInfoChanged.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.party3.FrameAvatarBindTask
import com.bumptech.glide.Glide
import com.zenretix.app.R
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.UserInfoAndVersion
import com.zenretix.nearby.app.login.entity.UserLocation
import com.zenretix.nearby.utils.location.lbs.LocationInfo
import app.config2.ConfigReader
import nearby.location.DistanceFormatter
import kotlinx.coroutines.launch
import app.location.CurrentLocationHolder
import app.home.TimeAgoFormatter
import app.camera.showToast

class UpdateUserViewsAction(private val activity: ChatActivity) : Function1<UserInfoAndVersion, Unit> {
    override fun invoke(it: UserInfoAndVersion) {
        if (it.basic_info != null) {
            activity.userInfo = it.basic_info
            // The dot shows only when the user is not chatting and online is true. An online user
            // who is chatting has it hidden.
            activity.binding.statusOnline.visibility = if (activity.userInfo?.isChatting == true || activity.userInfo?.online_status?.online != true) View.GONE else View.VISIBLE
            if (activity.userInfo?.isChatting == true) {
                activity.binding.chatroomIc.apply {
                    visibility = View.VISIBLE
                    // The animated icon is loaded through a post on the view instead of directly.
                    post { Glide.with(this).load(R.drawable.anim_chatting).into(this) }
                }
            } else {
                activity.binding.chatroomIc.visibility = View.GONE
            }
            if (activity.userInfo != null) {
                activity.binding.nameText.text = activity.userInfo?.nickname
                activity.binding.avatarView.apply {
                    // Binding the avatar is also posted to the view, through FrameAvatarBindTask.
                    post(FrameAvatarBindTask(this, activity.userInfo, true))
                }
            }

            val isGroup = activity.chatModel().group
            val userInfo = activity.userInfo
            // Last-seen text and distance appear only when the config flag is on, info exists and
            // the chat is not a group. Otherwise the else branch hides both.
            if (ConfigReader.getBoolean("ab_settings.asr.enable_im_display", false) && userInfo != null && !isGroup) {
                var lastAgoText = if (userInfo.online_status?.online == true) {
                    "Online"
                } else {
                    // A missing timestamp is passed to the formatter as 0.
                    TimeAgoFormatter.formatTimeAgo(userInfo.online_status?.last_online_ts ?: 0)
                }

                activity.binding.onlineTime.apply {
                    // The row is hidden when the formatter returns empty text.
                    visibility = if (lastAgoText.isEmpty()) View.GONE else View.VISIBLE
                }
                activity.binding.onlineTime.text = lastAgoText
                if (CurrentLocationHolder.currentLocation == null) {
                    activity.binding.distance.visibility = View.GONE
                } else {
                    val loc = userInfo.location ?: UserLocation()
                    val targetLoc = CurrentLocationHolder.currentLocation
                    val distanceText = DistanceFormatter.formatDistance(
                        loc,
                        LocationInfo(
                            targetLoc?.latitude?.toDoubleOrNull() ?: 0.0,
                            targetLoc?.longitude?.toDoubleOrNull() ?: 0.0,
                            0L
                        )
                    ).first
                    activity.binding.distance.apply {
                        text = distanceText
                        // The exact text "-- km" hides the distance view.
                        visibility = if ("-- km" == distanceText) View.GONE else View.VISIBLE
                    }
                }
            } else {
                activity.binding.onlineTime.visibility = View.GONE
                activity.binding.distance.visibility = View.GONE
            }

            if (!isGroup) {
                activity.userInfo?.let {
                    // The fetch runs on Dispatchers.IO in lifecycleScope, so it is cancelled when
                    // the activity is destroyed.
                    activity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        activity.fetchUserDetail(it)
                    }
                }
            }

            activity.userInfo?.let {
                // The flag makes later calls skip the enter_im event, so each activity instance
                // reports it at most once.
                if (!activity.enterEventReported) {
                    activity.enterEventReported = true
                    val bundle = activity.eventBuilder()
                    bundle.putString("action", "enter_im")
                    bundle.putString("hx_username", it.hx_username)
                    bundle.putString("source", activity.source)
                    bundle.putString("criteria", if (isGroup) it.criteriaVirtual else it.criteria)
                    bundle.putInt(activity.unreadCount, "unread_msg_num")
                    bundle.putString("last_message_time", activity.lastActiveTime)
                    activity.itemIndex?.let { x ->
                        if (x != -1) {
                            bundle.putInt(x.toInt(), "idx")
                        }
                    }
                    bundle.putString("group_id", if (isGroup) activity.groupId else "")
                    bundle.track()
                }
            }
            activity.chatFragment().apply {
                if (it.basic_info?.is_banned == true) {
                    chatLayout.chatInputMenu.visibility = View.GONE
                    showToast("This user has been banned because of abnormal behaviors.")
                }
                // If the fragment has no chatUserInfo, the incoming object replaces it. Otherwise
                // only non-null incoming parts overwrite the existing fields. For example, a null
                // accost_info keeps the old one.
                chatUserInfo = chatUserInfo?.apply {
                    it.basic_info?.let { basicInfo ->
                        this.basic_info = basicInfo
                    }
                    it.accost_info?.let { accostInfo ->
                        this.accost_info = accostInfo
                    }
                    it.other_info?.let { otherInfo ->
                        this.other_info = otherInfo
                    }
                    it.free_gift_info?.let { freeGiftInfo ->
                        this.free_gift_info = freeGiftInfo
                    }
                    if (it.show_free_gift != null) {
                        this.show_free_gift = it.show_free_gift
                    }
                } ?: it
            }
            activity.onUserInfoChanged()
        }
    }
}

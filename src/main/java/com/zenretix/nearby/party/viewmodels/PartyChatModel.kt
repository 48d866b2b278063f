/*
 * Bridges a party room's chat manager to the UI. On construction the view model registers RTC,
 * member, chat and room listeners on partyRoomService, and each callback pushes its data into a
 * LiveData field the screen observes; onCleared removes the same listeners and cancels pending
 * popup runnables. followParty sends follow or unfollow requests through service and then updates
 * local follow state. Two invitation popups, follow-room and take-mic, pass config flags,
 * room-state checks, a per-day counter stored as "date#count" and a silent window before a delayed
 * show runnable is posted. Dismissing a popup bumps that counter and records the time, which feeds
 * the next check.
 */
package com.zenretix.nearby.party.viewmodels

import androidx.lifecycle.MutableLiveData
import viewmodel.request.BaseViewModel
import org.greenrobot.eventbus.EventBus
import app.base.fragment.PartyChatSender
import bp.PartyBannersFetch
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.commercial.gift.UserRankList
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.entity.PartyLevelInfo
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.entity.RainParams
import app.config2.ConfigReader
import app.events.EventDispatchTask
import app.events.TimedTask
import app.executor.AppExecutors
import app.files.AppLog
import app.files.DateFormats
import app.files.JsonUtils
import app.files.KvStore
import io.agora.rtm.RtmChannelMember
import app.party.listeners.DelayedTaskRunnable
import app.analytics.ErrorLogger
import app.party3.ChannelListenerAdapter
import app.party3.ChatManager
import app.party3.PartyApi
import app.party3.PartyRoomManager
import app.party3.PartyRoomUpdateEvent
import app.party3.RtcStateHandler
import app.userinfo.PartyMessageUtils
import app.userinfo.PartyState
import app.login2.UserSession
import app.ntp.TimeUtils
import app.camera.showToast
import java.util.ArrayList

class PartyChatModel(val service: PartyApi) : BaseViewModel(), PartyState.Listener, ChatManager.ChatListener {
  private val chatSender = PartyChatSender

  fun sendTextMessage(text: String) = chatSender.sendChatMessage(text)

  val micStatuses = MutableLiveData<List<MicStatus>>()
  val takeMicPopupSwitch = MutableLiveData<Boolean>()
  val followPopupSwitch = MutableLiveData<Boolean>()
  /**
   * The Boolean is true when the batch holds a message from the current user, so the list can
   * scroll to it.
   */
  val chatMessages = MutableLiveData<Pair<List<ChatMessage>, Boolean>>()
  /**
   * Channel id and joined flag, pushed by rtcListener.onChannelStateChange.
   */
  val takeMicUser = MutableLiveData<Pair<String, Boolean>>()
  val following = MutableLiveData<Boolean>()
  val partyRoom = MutableLiveData<PartyRoom>()
  /**
   * Holds the size of roomState.members, recomputed by memberListener on reset, join and leave.
   */
  val micCount = MutableLiveData<Int>()
  /**
   * Only set, and only to true, by onEvent.
   */
  val followEventPending = MutableLiveData<Boolean>()
  val events = MutableLiveData<EventDispatchTask>()

  /** The user's own microphone state, set by the mute button. */
  val micOpen = MutableLiveData<Boolean>()

  /** Whether the user muted the room's other speakers, set by the room-mute button. */
  val remoteMutedState = MutableLiveData<Boolean>()

  override fun onEvent(event: EventDispatchTask) {
    // A TimedTask raises followEventPending only while the room is not followed; every event,
    // timed or not, is then forwarded to events.
    if (event is TimedTask) {
      if (!partyRoomService.room.is_follow) {
        followEventPending.value = true
      }
    }
    events.value = event
  }

  override fun onChatMessages(message: List<ChatMessage>) {
    // If any message in the batch comes from the logged-in user, needScroll is true; an empty
    // batch gives false.
    val needScroll = message.any { UserSession.isCurrentUser(it.member.userId) }
    chatMessages.value = Pair(message, needScroll)
  }

  val banners = MutableLiveData<List<Banner>>()

  /** The room's float banners (type 3) into [banners]. */
  fun loadBanners() {
    requestWithResult({ PartyBannersFetch(this).invoke() }, { banners.value = it })
  }

  override fun onRankUpdate(rankList: UserRankList) {
    this.rankList.value = rankList
  }

  override fun onMicStatusesUpdated(micStatuses: ArrayList<MicStatus>) {
    this.micStatuses.value = micStatuses
  }

  override fun onRoomUpdated(partyRoom: PartyRoom) {
    this.partyRoom.value = partyRoom
  }

  override fun onRainUpdated(rainParams: RainParams) {
    this.rainParams.value = rainParams
  }

  /**
   * Both popup flags start false and are flipped only by the runnables and dismiss methods below.
   */
  val takeMicPopupVisible = MutableLiveData(false)
  val followPopupVisible = MutableLiveData(false)
  val rankList = MutableLiveData<UserRankList>()
  val rainParams = MutableLiveData<RainParams>()
  val levelChange = MutableLiveData<Pair<PartyLevelInfo, PartyLevelInfo>>()

  /**
   * With no active room from PartyRoomManager, a ChatManager around an empty PartyRoom is used, so
   * the listener registration in init always has a target.
   */
  val partyRoomService: ChatManager = PartyRoomManager.getInstance().room ?: ChatManager(PartyRoom())

  /**
   * Forwards channel state into takeMicUser; the join and offline callbacks keep the base handling
   * via super and only add logging.
   */
  private val rtcListener = object : RtcStateHandler() {
    override fun onChannelStateChange(id: String, joined: Boolean) {
      takeMicUser.value = Pair(id, joined)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
      super.onJoinChannelSuccess(channel, uid, elapsed)
      AppLog.logMessage(TAG, "user join success:$channel")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
      super.onUserJoined(uid, elapsed)
      AppLog.logMessage(TAG, "on user join:$uid")

    }

    override fun onUserOffline(uid: Int, elapsed: Int) {
      super.onUserOffline(uid, elapsed)
      AppLog.logMessage(TAG, "on user offline:$uid")
    }
  }

  /**
   * All three callbacks recompute the same size instead of counting up or down, so a reset or a
   * missed event cannot leave the value drifted.
   */
  private val memberListener = object : ChannelListenerAdapter() {
    override fun reset() {
      micCount.value = partyRoomService.roomState.members.size
    }

    override fun onMemberJoined(rtmChannelMember: RtmChannelMember) {
      micCount.value = partyRoomService.roomState.members.size
    }

    override fun onMemberLeft(rtmChannelMember: RtmChannelMember) {
      micCount.value = partyRoomService.roomState.members.size
    }
  }

  /**
   * Kotlin runs initializers in textual order, so this block must stay below rtcListener and
   * memberListener; placed above them it would register nulls.
   */
  init {
    partyRoomService.rtcManager.onStates.add(rtcListener)
    partyRoomService.roomState.addMemberListener(memberListener)
    partyRoomService.roomState.addChatListener(this)
    partyRoomService.listeners.add(this)
  }

  /**
   * Unregisters exactly what init registered, then drops the four popup runnables from
   * mainHandler's queue.
   */
  override fun onCleared() {
    partyRoomService.rtcManager.onStates.remove(rtcListener)
    partyRoomService.roomState.removeMemberListener(memberListener)
    partyRoomService.roomState.removeChatListener(this)
    partyRoomService.listeners.remove(this)

    AppExecutors.mainHandler.removeCallbacks(followDismissRunnable)
    AppExecutors.mainHandler.removeCallbacks(followShowRunnable)
    AppExecutors.mainHandler.removeCallbacks(takeMicShowRunnable)
    AppExecutors.mainHandler.removeCallbacks(takeMicDismissRunnable)
  }

  /**
   * The request block picks followRoom or unfollowRoom; the action block then mirrors the result
   * locally and in following before notifying others.
   */
  fun followParty(partyId: String, follow: Boolean) {
    request(block = {
      if (follow) {
        service.followRoom(partyId)
      } else {
        service.unfollowRoom(partyId)
      }
    }, action = {
      partyRoomService.setFollowed(follow)
      following.value = follow
      if (follow) {
        PartyMessageUtils.sendFollowMessage()
      } else if (partyRoomService.isCurrentUserAdmin()) {
        PartyMessageUtils.sendUnsetAdminNotice()
      }
      if (follow) {
        showToast("Successfully followed the room")
      } else {
        showToast("Successfully unfollowed the room")
      }
      EventBus.getDefault().post(PartyRoomUpdateEvent())
    })
  }

  /**
   * Counts each dismissal as one showing for today: a stored "D#1" where D is today becomes "D#2",
   * while a value from another day or an unparsable count restarts at 0 and writes "D#1".
   */
  fun dismissInviteFollowPopup() {
    followPopupVisible.value = false

    // 摇被拒绝后的逻辑
    AppExecutors.mainHandler.removeCallbacks(followDismissRunnable)
    val currentDate = DateFormats.format(TimeUtils.currentTimeMillis(), "yyyy-MM-dd")
    val dataJson = KvStore.getScopedString("key_current_day_show_invite_follow_party_room_count")
    var curDayShowInviteFollowPartyRoomCount = 0
    // The date check is a substring match on the stored text, so only a value containing today's
    // date keeps its count.
    if (dataJson.contains(currentDate)) {
      val split = dataJson.split("#")
      if (split.size > 1) {
        curDayShowInviteFollowPartyRoomCount = split[1].toIntOrNull() ?: 0
      }
    }
    KvStore.putScopedString(
      "key_current_day_show_invite_follow_party_room_count", currentDate + "#" + (curDayShowInviteFollowPartyRoomCount + 1)
    )

    val lastShowInviteFollowPartyRoomTime = TimeUtils.currentTimeMillis()
    // This timestamp starts the silent window checked in showInviteFollowPopup.
    KvStore.putScopedLong(lastShowInviteFollowPartyRoomTime, "key_last_show_invite_follow_party_room_time")
  }


  /**
   * Same counter and timestamp bookkeeping as dismissInviteFollowPopup, under the take-mic keys
   * that shouldShowTakeMicPopup reads.
   */
  fun dismissInviteTakeMicPopup() {
    takeMicPopupVisible.value = false
    // 摇被拒绝后的逻辑
    AppExecutors.mainHandler.removeCallbacks(takeMicDismissRunnable)
    val currentDate = DateFormats.format(TimeUtils.currentTimeMillis(), "yyyy-MM-dd")
    val dataJson = KvStore.getScopedString("key_current_day_show_invite_take_mic_popup_count")
    var curDayShowTakeMicPopupCount = 0
    if (dataJson.contains(currentDate)) {
      val split = dataJson.split("#")
      if (split.size > 1) {
        curDayShowTakeMicPopupCount = split[1].toIntOrNull() ?: 0
      }
    }
    KvStore.putScopedString(
      "key_current_day_show_invite_take_mic_popup_count", currentDate + "#" + (curDayShowTakeMicPopupCount + 1)
    )

    val lastShowInviteTakeMicPopupTime = TimeUtils.currentTimeMillis()
    KvStore.putScopedLong(lastShowInviteTakeMicPopupTime, "key_last_show_invite_take_mic_popup_time")
  }


  /**
   * Returns early at the first failing gate: pending daily enter rewards, config flag off, user is
   * host, room already followed, room in the rejected list, daily limit reached, or still inside
   * the silent window.
   */
  fun showInviteFollowPopup() {
    val enterInfo = PartyRoomManager.getInstance().room?.enterInfo
    // Elvis binds tighter than the comparison, so a missing enterInfo counts as 0 rewards and
    // passes.
    if (enterInfo?.daily_enter_rewards ?: 0 > 0) {
      AppLog.logDebug(TAG, "daily_enter_rewards do not take")
      return
    }
    val enableFollowRoomPopup = ConfigReader.getBoolean("ab_settings.asr.enableFollowRoomPopup", false)
    if (!enableFollowRoomPopup) {
      AppLog.logDebug(TAG, "enableFollowRoomPopup is false")
      return
    }
    if (PartyRoomManager.getInstance().room?.room?.host_info?.user_id == UserSession.getUserId()) {
      // 自己是房主
      return
    }
    if (PartyRoomManager.getInstance().room?.room?.is_follow == true) {
      // 已经关注房间不进行提示
      return
    }

    val currentDate = DateFormats.format(TimeUtils.currentTimeMillis(), "yyyy-MM-dd")
    val jsonStr = KvStore.getScopedString("key_reject_invite_follow_party_room_data")
    if (jsonStr != null && jsonStr.isNotEmpty()) {
      try {
        val roomIdList = JsonUtils.parseList(String::class.java, jsonStr).toMutableList()
        if (roomIdList.contains(PartyRoomManager.getInstance().room?.room?.id)) {
          AppLog.logDebug(TAG, "Has reject invite follow room, id: " + PartyRoomManager.getInstance().room?.room?.id)
          return
        }
      } catch (e: Exception) {
        ErrorLogger.log("isInviteFollowPartyRoomDisable parse error,msg:", e.localizedMessage, TAG)
      }
    }


    val aSetGsonInviteFollowPartyRoom = ConfigReader.getInt(
      "ab_settings.FollowRoomPopupMaxPerDay", 2
    )


    var curDayShowInviteFollowPartyRoomCount = 0
    val dataJson = KvStore.getScopedString("key_current_day_show_invite_follow_party_room_count")
    if (dataJson.contains(currentDate)) {
      val split = dataJson.split("#")
      if (split.size > 1) {
        curDayShowInviteFollowPartyRoomCount = split[1].toIntOrNull() ?: 0
      }
    }
    // With the default limit of 2, a stored count of 2 for today blocks the popup.
    if (curDayShowInviteFollowPartyRoomCount >= aSetGsonInviteFollowPartyRoom) {
      AppLog.logDebug(TAG, "curDayShowInviteFollowPartyRoomCount is $curDayShowInviteFollowPartyRoomCount")
      return
    }
    val lastShowInviteFollowPartyRoomTime = KvStore.getScopedLong("key_last_show_invite_follow_party_room_time")
    val currentTime = TimeUtils.currentTimeMillis()
    val aSetTimeLongInviteFollowPartyRoom = ConfigReader.getInt(
      "ab_settings.FollowRoomPopupSilentTime", 10
    )
    // Minutes to milliseconds: the default 10 gives 600000 ms since the last dismissal.
    val realDelayInviteFollowPartyRoom = aSetTimeLongInviteFollowPartyRoom * 60 * 1000L
    if (currentTime - lastShowInviteFollowPartyRoomTime < realDelayInviteFollowPartyRoom) {
      AppLog.logDebug(TAG, "Last time is less." + "LastShowInviteFollowPartyRoomTime is " + lastShowInviteFollowPartyRoomTime + ", FollowRoomPopupSilentTime is " + ConfigReader.getInt("ab_settings.FollowRoomPopupSilentTime", 10))
      return
    }
    val aSetSecondsLongInviteFollowPartyRoom = ConfigReader.getInt(
      "ab_settings.FollowRoomPopupStayTime", 15
    )
    // Seconds to milliseconds: the default 15 delays the show by 15000 ms.
    val realDelayStayInviteFollowPartyRoom = aSetSecondsLongInviteFollowPartyRoom * 1000L
    // Removing first keeps at most one show pending when this is called repeatedly.
    AppExecutors.mainHandler.removeCallbacks(followShowRunnable)
    AppExecutors.runDelayed(followShowRunnable, realDelayStayInviteFollowPartyRoom)
  }


  /**
   * shouldShowTakeMicPopup returns true when the popup must be suppressed, so true here means
   * return without scheduling.
   */
  fun showInviteTakeMicPopup() {
    val enterInfo = PartyRoomManager.getInstance().room?.enterInfo
    if (enterInfo?.daily_enter_rewards ?: 0 > 0) {
      AppLog.logDebug(TAG, "daily_enter_rewards do not take")
      return
    }
    if (shouldShowTakeMicPopup()) {
      return
    }

    val aSetSecondsLongInniteTakeMic = ConfigReader.getInt(
      "ab_settings.TakeMicPopupStayTime", 10
    )
    // The default 10 seconds becomes a 10000 ms delay; the earlier post is removed first, as for
    // the follow popup.
    val realDelayStayInniteTakeMic = aSetSecondsLongInniteTakeMic * 1000L
    AppExecutors.mainHandler.removeCallbacks(takeMicShowRunnable)
    AppExecutors.runDelayed(takeMicShowRunnable, realDelayStayInniteTakeMic)
  }


  companion object {
    private const val TAG = "PartyChatModel"

    /**
     * Returns true to block the take-mic popup and false only when every gate passes; it lives in
     * the companion so it can be checked without a view model.
     */
    fun shouldShowTakeMicPopup(): Boolean {
      val enableTakeMicPopup = ConfigReader.getBoolean("ab_settings.asr.enableTakeMicPopup", false)
      if (!enableTakeMicPopup) {
        AppLog.logDebug(TAG, "enableTakeMicPopup is false")
        return true
      }
      if (PartyRoomManager.getInstance().room?.room?.host_info?.user_id == UserSession.getUserId()) {
        // 自己是房主
        return true
      }

      val micInfo = PartyRoomManager.getInstance().room?.room?.mic_info

      var onlineNumber = 0

      micInfo?.let {
        for (i in micInfo.indices) {
          // A seat counts when occupied or locked; the loop returns at once if the current user
          // holds any seat.
          if (micInfo.get(i).user_info != null || micInfo.get(i).is_locked) {
            onlineNumber++
          }
          if (micInfo.get(i).user_info?.user_id == UserSession.getUserId()) {
            // 自己已经上麦
            return true
          }
        }
      }

      // Only prompt while between 1 and 9 seats are taken or locked
      if (onlineNumber !in 1 until 10) {
        return true
      }

      val currentDate = DateFormats.format(TimeUtils.currentTimeMillis(), "yyyy-MM-dd")
      val dataJson = KvStore.getScopedString("key_take_mic_data")

      if (dataJson != null && dataJson.isNotEmpty()) {
        try {
          // A record counts only when its take_mic_date equals today and its room_id_list holds
          // this room; a parse failure is logged and the later gates still run.
          val bean = JsonUtils.gson.fromJson(dataJson, TakeMicDataBean::class.java)
          if (bean?.take_mic_date == currentDate && bean != null) {
            val roomIdList = bean.room_id_list
            if (roomIdList != null) {
              var find: Boolean = false
              if (roomIdList.contains(PartyRoomManager.getInstance().room?.room?.id)) {
                find = true
              }
              if (find) {
                AppLog.logDebug(TAG, "Today has already take mic in room id: " + PartyRoomManager.getInstance().room?.room?.id)
                return true
              }
            }
          }
        } catch (e: Exception) {
          ErrorLogger.log("startInviteMicTick parse onMicDataBean error,msg:", e.localizedMessage, TAG)
        }
      }


      val aSetGsonTakeMicPopup = ConfigReader.getInt(
        "ab_settings.TakeMicPopupMaxPerDay", 3
      )
      val curDayKey = "key_current_day_show_invite_take_mic_popup_count"
      val curDayShowTakeMicPopupCountJson = KvStore.getScopedString(curDayKey)

      var curDayShowTakeMicPopupCount = 0
      if (curDayShowTakeMicPopupCountJson.contains(currentDate)) {
        val split = curDayShowTakeMicPopupCountJson.split("#")
        if (split.size > 1) {
          curDayShowTakeMicPopupCount = split[1].toIntOrNull() ?: 0
        }
      }
      // With the default limit of 3, the popup is blocked once today's stored count reaches 3.
      if (curDayShowTakeMicPopupCount >= aSetGsonTakeMicPopup) {
        AppLog.logDebug(TAG, "curDayShowTakeMicPopupCount is $curDayShowTakeMicPopupCount")
        return true
      }
      val lastShowInviteTakeMicPopupTime = KvStore.getScopedLong("key_last_show_invite_take_mic_popup_time")
      val currentTime = TimeUtils.currentTimeMillis()
      val aSetTimeLongInniteTakeMic = ConfigReader.getInt(
        "ab_settings.TakeMicPopupSilentTime", 10
      )
      // The default 10 minutes becomes 600000 ms, measured from the last take-mic dismissal.
      val realDelayInniteTakeMic = aSetTimeLongInniteTakeMic * 60 * 1000L
      if (currentTime - lastShowInviteTakeMicPopupTime < realDelayInniteTakeMic) {
        AppLog.logDebug(TAG, "Last time is less." + "LastShowInviteTakeMicPopupTime is " + lastShowInviteTakeMicPopupTime + ", TakeMicPopupSilentTime is " + ConfigReader.getInt("ab_settings.TakeMicPopupSilentTime", 10))
        return true
      }
      return false
    }
  }


  /**
   * The delayed show scheduled by showInviteTakeMicPopup and cancelled in onCleared.
   */
  val takeMicShowRunnable = DelayedTaskRunnable(this, 1)
  /**
   * Removed from mainHandler by dismissInviteTakeMicPopup and onCleared.
   */
  val takeMicDismissRunnable = Runnable { takeMicPopupVisible.value = false }
  // The follow bar shows for 6000 ms unless the user acts on it first.
  val followShowRunnable = Runnable {
    // Clearing any earlier auto-hide first gives a re-shown bar its full display time.
    AppExecutors.mainHandler.removeCallbacks(followDismissRunnable)
    followPopupVisible.value = true
    AppExecutors.mainHandler.postDelayed(followDismissRunnable, 6000)
  }
  private val followDismissRunnable = Runnable { followPopupVisible.value = false }

}

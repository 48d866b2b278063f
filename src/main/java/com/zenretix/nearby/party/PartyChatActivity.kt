/*
 * Runs the party voice room screen. It takes the current room session from PartyRoomManager, binds
 * the title, mic seats, chat list and contribution views to it, and wires up the header controls.
 * handleIntent runs from onCreate and again from onNewIntent, but re-binds only when the room id
 * changes. It registers the PartyChatModel LiveData observers once per activity instance, then
 * seeds those LiveData values from the room state so the observers draw the first frame. EventBus
 * events arrive between the register in onCreate and the unregister in onDestroy, and onResume
 * finishes the screen when no room session exists.
 */
package com.zenretix.nearby.party

import app.party.ui.PartyInviteDialog
import app.party.ui.PartyChatDialogFragment
import app.chat.delegate.ChatItemClickListener
import app.gift.GiftPlayQueue
import analyse.EventBuilder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.BasicWebActivity
import app.browser.webview.isAllowedHost
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import com.zenretix.nearby.party.view.SoundEffect
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import app.files.AppLog
import app.files.DateFormats
import app.files.DialogUtils
import app.files.JsonUtils
import app.files.KvStore
import app.config2.ConfigModel
import app.config2.ConfigReader
import app.config2.SettingsReader
import databinding.ActivityPartyChatBinding
import imageloader.ImagePreloader
import app.camera.fullImageUrl
import app.camera.showToast
import com.blankj.utilcode.util.BarUtils
import java.io.File
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.imid.swipebacklayout.lib.SwipeBackLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.userinfo.RealUserInfoUpdateEvent
import app.avatar.anim2.UserAvatarAnim
import party.ui.PartyRankingClickListener
import app.party.ui.FullScreenDialogFragment
import app.party3.ActivityActionClickListener
import app.party3.ChatDialogClickListener
import app.party3.ChatDialogClickListener2
import app.party3.ChatManager
import app.party3.ClickDialogListener
import app.party3.EditAnnouncementClickListener
import app.party3.FollowClickListener
import app.party3.ImageLoadRetryTarget
import app.party3.OnlineUserClickListener
import app.party3.PartyActivityClickListener
import app.party3.PartyRoomManager
import app.party3.RainRequest
import app.party3.RedPacketRainClickListener
import app.party3.RoomClickListener
import app.party3.RoomState
import app.party3.RotateOnLayoutListener
import app.party3.ShareRoomClickListener
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.dialogs.firstrecharge.FirstBenefitDialogFragment
import app.gift.ui.GiftDialogFragment
import app.ntp.TimeUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * Routed from any scheme and host with the path /party/room.
 */
@Router(scheme = ".*", host = ".*", path = "/party/room")
class PartyChatActivity : Hilt_PartyChatActivity<ActivityPartyChatBinding>(),
    ImagePreloader.PreloadListener {

    /**
     * Assigned from the session in handleIntent, and reading it before that throws. For this
     * reason onResume checks for a room session before using it.
     */
    lateinit var partyRoom: PartyRoom

    /**
     * Activity-scoped view model; FollowToggleAction calls followParty on it through this public
     * property.
     */
    val chatModel: PartyChatModel by viewModels()
    private val rainViewModel: RedPacketRainViewModel by viewModels()

    /**
     * Main-thread handler whose pending callbacks are all dropped in onDestroy.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var partySession: ChatManager
    /**
     * Id of the room bound to the views. handleIntent compares against it to skip re-binding, and
     * onDestroy clears it.
     */
    var currentRoomId: String = ""
    /**
     * Guards the observer block in handleIntent, so a second intent does not attach every LiveData
     * observer again and repeat each UI update.
     */
    private var observersRegistered = false

    /**
     * The "from" extra of the latest intent; the value 1 makes handleIntent try to take a free mic
     * seat.
     */
    var fromSource: Int = 0
    /**
     * Set in onResume; onPause reports the time since then as participate_interval.
     */
    var enterTimeMillis: Long = 0

    /**
     * Ticking job for the red-packet countdown. It is replaced on every rain update and cancelled
     * in onDestroy.
     */
    var redPacketCountdownJob: Job? = null
    /**
     * Delayed first-recharge offer. This class never resets it to null, so onResume schedules it
     * at most once per activity instance.
     */
    var firstRechargeJob: Job? = null

    /**
     * Binds the activity to PartyRoomManager's current room. It returns without touching the views
     * when no room exists, or when that room's id equals currentRoomId; in the second case
     * partySession and partyRoom are still refreshed first. The room id is written back into the
     * intent as "room_id".
     */
    private fun handleIntent(intent: Intent) {
        fromSource = intent.getIntExtra("from", 0)
        val session = PartyRoomManager.getInstance().room ?: return
        partySession = session
        partyRoom = session.room
        if (currentRoomId == partyRoom.id) {
            AppLog.logDebug("PartyChatActivity", "hasJoined Same Room")
            return
        }
        currentRoomId = partyRoom.id
        intent.putExtra("room_id", currentRoomId)

        binding.title.text = partyRoom.host_info.getNameWithFlag(partyRoom.room_name)
        binding.title.isSelected = true

        // With room levels enabled, the level icon sits before the title and the title gets a 4dp
        // start margin. Otherwise the icon is gone and the margin is 15dp.
        if (ConfigModel.userConfig.enable_room_level) {
            binding.roomLevel.visibility = View.VISIBLE
            with(binding.title.layoutParams as ViewGroup.MarginLayoutParams) {
                setMarginStart(SizeUtils.dp2px(4f))
                binding.title.setLayoutParams(this)
            }
            // The icon loads only when both the level info and its icon path are present.
            partyRoom.room_level_info?.let {
                val levelIcon = it.level_icon
                if (levelIcon != null) {
                    Glide.with(binding.roomLevel).load(fullImageUrl(levelIcon)).into(binding.roomLevel)
                }
            }
        } else {
            binding.roomLevel.visibility = View.GONE
            with(binding.title.layoutParams as ViewGroup.MarginLayoutParams) {
                setMarginStart(SizeUtils.dp2px(15f))
                binding.title.setLayoutParams(this)
            }
        }

        binding.idDesc.text = "ID:$currentRoomId"

        binding.lockIcon.visibility = if (partyRoom.is_password_room) View.VISIBLE else View.GONE

        val micLayout = binding.micLayout
        micLayout.bindSession(partySession)
        micLayout.setOnClickListener(ChatItemClickListener(this, 1))

        // The follow button's selected state mirrors is_follow; FollowToggleAction later requests
        // the opposite value.
        binding.followParty.isSelected = partyRoom.is_follow

        val room_user_rank_list = partyRoom.room_user_rank?.room_user_rank_list
        binding.contributionAvatarLayout.updateRankAvatars(room_user_rank_list)

        // The contribution badge is hidden when the total is missing or zero. Otherwise it shows
        // formatCoinCount's short form, e.g. 12345 becomes 12.3k.
        if ((partyRoom.room_user_rank?.room_total_consumed_coins ?: 0L) == 0L) {
            binding.contributionLayout.visibility = View.GONE
        } else {
            binding.contributionLayout.visibility = View.VISIBLE
            val coinsText = formatCoinCount(partyRoom.room_user_rank?.room_total_consumed_coins ?: 0L)
            binding.textContribution.text = coinsText
        }

        binding.chatLayout.bindSession(binding, chatModel, partySession)

        PartyFloatViewEntry.attach(this, binding.root)

        ImagePreloader.addPreloadListener(this)

        // While red-packet rain is open, the rain cover image for the user's lowercase country
        // code is fetched in advance, using a config path that ends in that code.
        if (RedPacketRainDialog.RedPacketRainConfig.isOpen()) {
            val country = UserSession.userInfo.country.lowercase(Locale.ROOT)
            ImagePreloader.preload(ConfigReader.getValue("", "red_packet_rain_conf.cover.$country"), "")
        }

        // The observers are bound to this activity's lifecycle, so they stop with it and need no
        // removal.
        if (!observersRegistered) {
        observersRegistered = true
        // Any mic change refreshes the seats, mic button, online count, gift entry and
        // sound-effect panel together, because each depends on who holds a seat.
        chatModel.micStatuses.observe(this) {
            binding.micLayout.updateMicStatuses()
            binding.chatLayout.updateMicState()
            updateOnlineCount()
            binding.giftEntry.updateEntry()
            updateSoundEffectState()
        }
        chatModel.micOpen.observe(this) {
            binding.chatLayout.updateMicState()
        }
        chatModel.remoteMutedState.observe(this) {
            binding.chatLayout.updateMicState()
        }
        // Appends each batch. isBottom is read before the insert, so it reflects where the user
        // was. With 10 rows and 3 new ones, rows 10 to 12 are announced; if the list was empty,
        // the whole list is redrawn. The view scrolls to the end for the last batch or when
        // already at the bottom; otherwise the new-message hint appears.
        chatModel.chatMessages.observe(this) { data ->
            val messages = data.first
            val isLast = data.second
            val isBottom = binding.chatList.shouldLoadMore()
            val adapter = binding.chatLayout.adapter
            adapter.data.addAll(messages)
            adapter.notifyItemRangeInserted(adapter.data.size - messages.size, messages.size)
            if (adapter.data.size == messages.size) {
                adapter.notifyDataSetChanged()
            }
            if (isLast || isBottom) {
                scrollToLatestMessage()
            } else {
                binding.notifyNew.visibility = View.VISIBLE
            }
        }
        // A change of speaking user refreshes the ripple on every seat avatar.
        chatModel.takeMicUser.observe(this) {
            for (avatarView in binding.micLayout.avatarViews) {
                avatarView.updateSpeakingRipple()
            }
        }
        chatModel.micCount.observe(this) {
            updateOnlineCount()
        }
        // A follow result ends the loading state set by FollowToggleAction; the button reads
        // partyRoom rather than the emitted value.
        chatModel.following.observe(this) {
            hideLoading()
            binding.followParty.isSelected = partyRoom.is_follow
        }
        // Room updates redraw the header, level icon, edit-rule control, seats, lock icon and
        // background from the emitted room.
        chatModel.partyRoom.observe(this) { room ->
            binding.title.text = room.host_info.getNameWithFlag(room.room_name)
            binding.followParty.isSelected = room.is_follow
            if (ConfigModel.userConfig.enable_room_level) {
                room.room_level_info?.level_icon?.let {
                    val levelIcon = fullImageUrl(it)
                    loadRoomLevelIcon(0, 3, binding.roomLevel, this@PartyChatActivity, levelIcon)
                }
            }
            updateFollowButtonVisibility()
            binding.micLayout.updateMicStatuses()
            binding.lockIcon.visibility = if (room.is_password_room) View.VISIBLE else View.GONE
            binding.background.refreshBackground()
        }
        // Stores the new ranking on the session room, then applies the same rule as the initial
        // bind, where a zero total hides the badge.
        chatModel.rankList.observe(this) { data ->
            partySession.room.room_user_rank = data
            binding.contributionAvatarLayout.updateRankAvatars(data.room_user_rank_list)
            if (data.room_total_consumed_coins == 0L) {
                binding.contributionLayout.visibility = View.GONE
            } else {
                binding.contributionLayout.visibility = View.VISIBLE
                val coinsText = formatCoinCount(data.room_total_consumed_coins)
                binding.textContribution.text = coinsText
            }
        }
        // Acts only while rain is open. It cancels the previous countdown so only one job ticks,
        // hands the list to the rain view model, and shows the red-packet entry when at least one
        // rain exists. The numbered red dot appears from two rains up, e.g. 3 rains show 3, while
        // a single rain hides the dot.
        chatModel.rainParams.observe(this) { params ->
            if (RedPacketRainDialog.RedPacketRainConfig.isOpen()) {
                redPacketCountdownJob?.cancel()
                redPacketCountdownJob = null
                chatModel.rainParams.value?.let {
                    rainViewModel.updateRainList(it)
                }
                val count = params.red_packet_rain_info_list?.size
                if (count != null && count >= 1) {
                    binding.flRedPacket.visibility = View.VISIBLE
                    binding.flRedPacket.setOnClickListener(RedPacketRainClickListener(this@PartyChatActivity))
                    if (count < 2) {
                        binding.flRedDot.visibility = View.GONE
                    } else {
                        binding.flRedDot.visibility = View.VISIBLE
                        binding.tvRedDot.text = count.toString()
                    }
                    binding.tvCountDown.visibility = View.VISIBLE
                    val ivRedPacket = binding.ivRedPacket
                    ivRedPacket.viewTreeObserver.addOnGlobalLayoutListener(RotateOnLayoutListener(ivRedPacket))

                    // The countdown uses the first rain's count_down. A value of 0 starts no
                    // ticking; from 5 the label reads 5, 4, 3, 2, 1, one second apart.
                    var countDown = params.red_packet_rain_info_list?.get(0)?.red_packet_rain_details?.count_down ?: 0
                    // Counts the first rain's countdown down once per second.
                    redPacketCountdownJob = lifecycleScope.launch {
                        while (countDown > 0) {
                            binding.tvCountDown.text = countDown.toString()
                            delay(1000L)
                            countDown--
                        }
                    }
                } else {
                    binding.flRedPacket.visibility = View.GONE
                    binding.flRedPacket.setOnClickListener(null)
                }
            }
        }
        // Avatar animations play only for users holding a seat. indexOfUser's result is used
        // directly as the seat view index, and isSelf marks the current user's virtual id.
        chatModel.events.observe(this) { event ->
            if (event is UserAvatarAnim) {
                val index = partySession.indexOfUser(event.user)
                if (index >= 0) {
                    val avatarView = binding.micLayout.avatarViews[index]
                    val isSelf = event.user == UserSession.getVirtualId()
                    avatarView.playAvatarAnim(event.data, isSelf)
                }
            }
        }
        // The invitation bars: follow this room (visitors) and take a mic.
        chatModel.followPopupVisible.observe(this) {
            if (it) DialogUtils.showDialogSafely(this, PartyInviteDialog())
        }
        chatModel.takeMicPopupVisible.observe(this) {
            if (it) DialogUtils.showDialogSafely(this, PartyChatDialogFragment())
        }
        // Errors also end the loading state; an error with no message shows no toast.
        chatModel.error.observe(this) {
            hideLoading()
            it.message?.let { message -> showToast(message) }
        }
        }

        // Requests banners and the two invitation popups for each newly bound room.
        chatModel.loadBanners()
        chatModel.showInviteTakeMicPopup()
        chatModel.showInviteFollowPopup()

        // Seeds the LiveData from the service's current state. Cached messages arrive as one batch
        // flagged as last, so the list scrolls to the end, and the mic list, follow flag and
        // member count drive the observers above.
        val modelSession = chatModel.partyRoomService
        val list = modelSession.roomState.messages
        if (list.isNotEmpty()) {
            chatModel.chatMessages.value = Pair(list, true)
        }

        chatModel.micStatuses.value = modelSession.roomState.micList
        chatModel.following.value = modelSession.room.is_follow
        chatModel.micCount.value = modelSession.roomState.members.size

        updateFollowButtonVisibility()

        binding.title.setOnClickListener(ChatDialogClickListener(this))
        binding.idDesc.setOnClickListener(ChatDialogClickListener2(this))
        binding.roomLevel.setOnClickListener(PartyActivityClickListener(this))
        binding.editRule.setOnClickListener(EditAnnouncementClickListener(this))
        binding.share.setOnClickListener(ShareRoomClickListener(this))
        binding.partyMenu.setOnClickListener(ClickDialogListener(this))

        // Hosts do not get the follow button.
        binding.followParty.visibility = if (!partySession.isCurrentUserHost()) View.VISIBLE else View.GONE
        binding.followParty.setOnClickListener(FollowClickListener(this))
        binding.notifyNew.setOnClickListener(ActivityActionClickListener(this))
        binding.finish.setOnClickListener { DialogUtils.showDialogSafely(this, FullScreenDialogFragment()) }
        binding.onlineLayout.setOnClickListener(OnlineUserClickListener(this))
        binding.contributionLayout.setOnClickListener(RoomClickListener(this, 0))
        binding.contributionAvatarLayout.setOnClickListener(PartyRankingClickListener(this, 2))

        // Entering with from = 1 seats the user automatically, but only when audio recording is
        // granted and they hold no seat yet. The first seat that is both empty and enabled is
        // taken, e.g. seats [taken, empty but disabled, empty] give index 2.
        if (fromSource == 1) {
            if (PermissionUtils.isGranted("android.permission.RECORD_AUDIO") && !session.isCurrentUserOnMic()) {
                val micStatuses = session.roomState.micList
                val size = micStatuses.size
                for (i in 0 until size) {
                    val status = micStatuses[i]
                    if (status.userInfo == null && status.isEnable) {
                        AppLog.logDebug("PartySession", "take mic on $i")
                        ChatManager.takeMicFromInvite(session, this, i)
                        break
                    }
                }
            }
        }

        // Swiping back opens the same FullScreenDialogFragment as the close button instead of
        // leaving; a failure to attach the listener is only logged.
        try {
            swipeBackHelper?.swipeBackLayout?.addSwipeListener(object : SwipeBackLayout.SwipeListener {
                override fun onContentViewSwipedBack() {
                    DialogUtils.showDialogSafely(this@PartyChatActivity, FullScreenDialogFragment())
                }

                override fun onScrollOverThreshold() {
                }
            })
        } catch (e: Exception) {
            AppLog.logDebug("PartyChatActivity", "addSwipeListener error, msg:" + e.localizedMessage)
        }

        val url = intent.getStringExtra("url")
        // Only pages on the app's trusted web hosts open here.
        if (!url.isNullOrEmpty() && isAllowedHost(url)) {
            BasicWebActivity.open(this@PartyChatActivity, url)
        }
        // A tracking_user_id extra opens that member's info dialog over the room.
        val userId = intent.getStringExtra("tracking_user_id")
        if (!userId.isNullOrEmpty()) {
            MemberInfoDialog.Launcher.show(
                this@PartyChatActivity,
                intent.getStringExtra("tracking_user_id")!!
            )
        }
    }

    /**
     * Jumps to the last row when there is one, and always hides the new-message hint.
     */
    fun scrollToLatestMessage() {
        if (binding.chatLayout.adapter.data.size > 0) {
            val lastPosition = binding.chatLayout.adapter.data.size - 1
            binding.chatList.scrollToPosition(lastPosition)
        }
        binding.notifyNew.visibility = View.GONE
    }

    /**
     * Shows the edit-rule control only to the room's host or admins.
     */
    fun updateFollowButtonVisibility() {
        if (!partySession.isCurrentUserAdmin() && !partySession.isCurrentUserHost()) {
            binding.editRule.visibility = View.GONE
        } else {
            binding.editRule.visibility = View.VISIBLE
        }
    }

    /**
     * Sound effects are offered only when the room enables them and the current user holds a seat.
     */
    fun updateSoundEffectState() {
        val session = partySession
        setSoundEffectVisible(session.room.enable_sound_effect && session.isCurrentUserOnMic())
    }

    /**
     * Sends a click event for party_room, tagged with the current room id.
     */
    fun trackPageElementClick(pageElement: String) {
        EventBuilder("click").apply {
            putString("page_name", "party_room")
            putString("page_element", pageElement)
            putString("campaign", "party")
            putString("room_id", partySession.room.id)
            track()
        }
    }

    /**
     * Shows the channel's online count (at least 1 before exclusions),
     * not counting members with the two excluded user ids.
     */
    fun updateOnlineCount() {
        val state = partySession.roomState
        // For example, a memberCount of 0 is raised to 1, a count of 5 with one excluded member
        // shows 4, and 1200 shows 999+. The chat layout is refreshed after each update.
        var count = state.memberCount
        if (count < 1) count = 1
        for (member in state.members.values) {
            val id: String = member.userId ?: continue
            if ("391052314124746752" == id || "383594043285798917" == id) {
                --count
            }
        }
        binding.onlineCount.text = if (count > 999) "999+" else count.toString()
        binding.chatLayout.refreshViews()
    }

    /**
     * Mirrors the typed text into hideEditText; a null editable becomes an empty string.
     */
    fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString() ?: ""

        binding.hideEditText.setText(text)
    }

    /**
     * Called for every preloaded file; only the room's background animation url triggers a
     * background redraw.
     */
    override fun onPreloaded(file: File, url: String) {
        if (url.isNotEmpty()) {
            if (partySession.room.background_info.animation_url == url) {
                binding.background.refreshBackground()
            }
        }
    }

    /**
     * Showing the panel fills the effect list from the sound_effect setting only while its adapter
     * is empty, and preloads every effect file. Hiding a panel that is currently visible stops all
     * effects playing through the RTC engine, so sounds do not go on with the panel gone.
     */
    fun setSoundEffectVisible(isVisible: Boolean) {
        if (isVisible) {
            val soundEffectView = binding.soundEffect.soundEffect
            if (soundEffectView.adapter.data.isEmpty()) {
                val json = SettingsReader.getJSONArray("sound_effect").toString()
                val effects = JsonUtils.parseList(SoundEffect::class.java, json).toMutableList()
                val adapter = soundEffectView.adapter
                if (effects !== adapter.data) {
                    adapter.setNewData(effects)
                    adapter.notifyDataSetChanged()
                }
                for (effect in effects) {
                    ImagePreloader.preload(effect.effect_file, "")
                }
            }
        } else {
            if (binding.soundEffect.root.visibility == View.VISIBLE) {
                partySession.rtcManager.rtcEngine?.audioEffectManager?.stopAllEffects()
            }
        }
        binding.soundEffect.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each press dismisses one open DialogFragment, the first in the fragment list; with none open
     * it shows FullScreenDialogFragment. super is never called, so the back key never finishes the
     * activity directly.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
                return
            }
        }
        DialogUtils.showDialogSafely(this, FullScreenDialogFragment())
    }

    /**
     * Registers with EventBus before handleIntent, so room events arrive from the first bind. It
     * also keeps the screen on, sets the navigation bar color and turns off light-mode styling for
     * both system bars.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        swipeBackHelper?.swipeBackLayout?.setEnableGesture(false)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        BarUtils.setStatusBarLightMode(this, false)
        val color = Color.parseColor("#ff11101f")
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
        BarUtils.setNavBarLightMode(this, false)

        handleIntent(intent)
    }

    /**
     * Drops the handler callbacks, the preload listener and the EventBus subscription, and cancels
     * both jobs, before the superclass tears down.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)

        ImagePreloader.removePreloadListener(this)

        EventBus.getDefault().unregister(this)

        redPacketCountdownJob?.cancel()
        redPacketCountdownJob = null
        firstRechargeJob?.cancel()
        currentRoomId = ""

        super.onDestroy()
    }

    /**
     * A new intent reuses this instance; handleIntent then re-binds only if the room id differs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handleIntent(intent)
    }

    /**
     * On a room state event, shows or hides the sound-effect panel, and confirms with a toast when
     * it turns off.
     */
    @Subscribe
    fun onPartySoundEffect(event: RoomState) {
        setSoundEffectVisible(event.active)
        if (!event.active) {
            showToast("Sound Effects closed successfully")
        }
    }

    /**
     * Stops gift playback and drops queued gifts, then reports the time spent since onResume.
     */
    public override fun onPause() {
        super.onPause()
        GiftPlayQueue.playing = false
        GiftPlayQueue.pending.clear()
        EventBuilder("epv").apply {
            setPageName("voice_room")
            putLong(System.currentTimeMillis() - enterTimeMillis, "participate_interval")
            track()
        }
    }

    /**
     * Walks from newest to oldest and refreshes every chat row whose sender id or from.user_id
     * equals the updated user's id, comparing both as strings.
     */
    @Subscribe
    fun onRealUserInfoUpdate(event: RealUserInfoUpdateEvent) {
        val adapter = binding.chatLayout.adapter
        val userInfo = event.userInfo

        if (adapter.data.size == 0) return
        for (i in adapter.data.size - 1 downTo 0) {
            val chatMessage = adapter.data[i]
            val from = chatMessage.from
            if (TextUtils.equals(
                    chatMessage.senderId,
                    userInfo.user_id.toString()
                ) || from != null && TextUtils.equals(
                    from.user_id.toString(),
                    userInfo.user_id.toString()
                )
            ) {
                adapter.notifyItemChanged(i)
            }
        }
    }

    @Subscribe
    fun onRedPacketRainEvent(event: RainRequest) {
        // Only a token of "start" opens the rain dialog, which receives the rain id under
        // "rainId"; a missing id is passed as null.
        if (event.token == "start") {
            val rainId = event.params.red_packet_rain_details?.red_packet_rain_id
            val dialog = RedPacketRainDialog().apply {
                arguments = Bundle().apply {
                    putString("rainId", rainId)
                }
            }
            DialogUtils.showDialogSafely(this@PartyChatActivity, dialog)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Leaves the room screen when the session is gone, which also keeps partyRoom from being
        // read uninitialised below.
        if (PartyRoomManager.getInstance().room == null) {
            finish()
            return
        }
        PartyRoomManager.getInstance().room?.let { session ->
            val enterInfo = session.enterInfo
            // The daily entry reward dialog shows once, because enterInfo is cleared right after
            // and later resumes skip it.
            if (enterInfo != null && enterInfo.daily_enter_rewards > 0) {
                val dialog = GiftDialogFragment().apply {
                    arguments = bundleOf("count" to (session.enterInfo?.daily_enter_rewards ?: 0))
                }
                DialogUtils.showDialogSafely(this@PartyChatActivity, dialog)
                session.enterInfo = null
            }
        }

        binding.micLayout.updateMicStatuses()
        enterTimeMillis = System.currentTimeMillis()
        EventBuilder("pv").apply {
            setPageName("voice_room")
            track()
        }

        VirtualUserModel.fetchValroVo()

        // Reloads the rain list for this room on every resume.
        rainViewModel.loadRainList(partyRoom.id)

        updateSoundEffectState()

        // The first-recharge offer needs the pack enabled and not yet bought, and a daysBetween of
        // at least 2 since the stored last show time: a result of 1 logs and skips, 2 goes on. It
        // then waits two minutes and checks the purchase flag again before showing the dialog.
        val config = ConfigModel.userConfig.first_recharge_pack_config
        if (!config.enable_first_recharge_pack) {
            AppLog.logDebug("PartyChatActivity", "enable_first_recharge_pack is false")
        } else if (config.is_finish_first_recharge) {
            AppLog.logDebug("PartyChatActivity", "is_finish_first_recharge is true")
        } else {
            val lastShowTime = KvStore.getScopedLong("key_last_show_first_recharge")
            if (DateFormats.daysBetween(Date(lastShowTime), Date(TimeUtils.now())) < 2) {
                AppLog.logDebug("PartyChatActivity", "Less than two days")
            } else if (firstRechargeJob == null) {
                // lifecycleScope cancels the wait when the activity is destroyed.
                firstRechargeJob = lifecycleScope.launch {
                    delay(120000L)
                    if (!ConfigModel.userConfig.first_recharge_pack_config.is_finish_first_recharge) {
                        val dialog = FirstBenefitDialogFragment().apply {
                            arguments = Bundle().apply {
                                putString("source", "voice_room")
                            }
                        }
                        DialogUtils.showDialogSafely(this@PartyChatActivity, dialog)
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPartyChatBinding =
        ActivityPartyChatBinding.inflate(inflater)

    companion object {
        const val DEFAULT_FLAG = 0

        // Loads through the application instance, so the request is not tied to this activity. The
        // url is also the signature, giving each url its own cache entry, and ImageLoadRetryTarget
        // receives the insets, view, activity and url.
        fun loadRoomLevelIcon(insetStart: Int, insetEnd: Int, imageView: ImageView,
                              activity: PartyChatActivity, imageUrl: String) {
            Glide.with(NimiApp.appInstance)
                .load(imageUrl)
                .signature(ObjectKey(imageUrl))
                .into(ImageLoadRetryTarget(insetStart, insetEnd, imageView, activity, imageUrl))
        }

        // Builds a short coin label. Below 10000 it is the plain number, below 1000000 thousands
        // with one decimal, and otherwise millions, e.g. 9999 gives 9999, 12345 gives 12.3k and
        // 2500000 gives 2.5M. String.format uses the default locale, so the decimal separator
        // follows it.
        fun formatCoinCount(coins: Long): String {
            val str = when (coins.coerceAtLeast(0L)) {
                in 0L until 10000L -> coins.toString()
                in 10000L until 1000000L -> String.format("%.1fk", coins / 1000.0F)
                else -> String.format("%.1fM", coins / 1000000.0F)
            }
            return str
        }
    }
}

package com.zenretix.nearby.party

import account.AccountStore
import account.UserInfoLoader
import actions.RankAvatarClickListener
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
import clicks.EditRuleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import com.zenretix.nearby.party.view.SoundEffect
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import common.AppLogObj
import common.DateUtils
import app.files.DialogUtils
import app.files.JsonUtils
import common.Prefs
import config.AppConfigManager
import config.RemoteConfig
import databinding.ActivityPartyChatBinding
import download.ResourceDownloader
import ext.LiveDataUtils
import ext.UiUtils
import handlers.MicLayoutClickListener
import immersive.SystemBars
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
import partydialog.ExitRoomDialog
import partydialog.RoomNoticeDialog
import partydialog.RoomTipDialog
import partymessage.AvatarAnimMessage
import partyroom.ContributionClickListener
import partyroom.FinishClickListener
import app.party3.FollowClickListener
import partyroom.MenuClickListener
import partyroom.NotifyNewClickListener
import partyroom.OnlineClickListener
import partyroom.PartyModel
import partyroom.PartySession
import partyroom.RedPacketClickListener
import partyroom.RedPacketLayoutListener
import partyroom.RedPacketRainEvent
import partyroom.RoomIdClickListener
import partyroom.RoomLevelClickListener
import partyroom.RoomLevelIconTarget
import partyroom.ShareClickListener
import partyroom.SoundEffectSwitchEvent
import partyroom.TitleClickListener
import recharge.FirstRechargeDialog
import reward.EnterRewardDialog
import roomstate.PartyPageState
import textinput.TextChangeWatcher
import time.ServerClock
import util.DisplayUtils
import util.NavigationBars
import util.Permissions

@Router(scheme = ".*", host = ".*", path = "/party/room")
class PartyChatActivity : Hilt_PartyChatActivity<ActivityPartyChatBinding>(), TextChangeWatcher.Callback,
    ResourceDownloader.Listener {

    lateinit var partyRoom: PartyRoom

    val chatModel: PartyChatModel by viewModels()
    private val rainViewModel: RedPacketRainViewModel by viewModels()

    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var partySession: PartySession
    var currentRoomId: String = ""

    var fromSource: Int = 0
    var enterTimeMillis: Long = 0

    var redPacketCountdownJob: Job? = null
    var firstRechargeJob: Job? = null

    private fun handleIntent(intent: Intent) {
        fromSource = intent.getIntExtra("from", 0)
        val session = PartyModel.getInstance().currentSession ?: return
        partySession = session
        partyRoom = session.room
        if (currentRoomId == partyRoom.id) {
            AppLogObj.logDebug("PartyChatActivity", "hasJoined Same Room")
            return
        }
        currentRoomId = partyRoom.id
        intent.putExtra("room_id", currentRoomId)

        binding.title.text = partyRoom.host_info.getNameWithFlag(partyRoom.room_name)
        binding.title.isSelected = true

        if (AppConfigManager.userConfig.enable_room_level) {
            binding.roomLevel.visibility = View.VISIBLE
            with(binding.title.layoutParams as ViewGroup.MarginLayoutParams) {
                setMarginStart(DisplayUtils.dp2px(4f))
                binding.title.setLayoutParams(this)
            }
            partyRoom.room_level_info?.let {
                val levelIcon = it.level_icon
                if (levelIcon != null) {
                    Glide.with(binding.roomLevel).load(UiUtils.imageUrl(levelIcon)).into(binding.roomLevel)
                }
            }
        } else {
            binding.roomLevel.visibility = View.GONE
            with(binding.title.layoutParams as ViewGroup.MarginLayoutParams) {
                setMarginStart(DisplayUtils.dp2px(15f))
                binding.title.setLayoutParams(this)
            }
        }

        binding.idDesc.text = "ID:$currentRoomId"

        binding.lockIcon.visibility = if (partyRoom.is_password_room) View.VISIBLE else View.GONE

        val micLayout = binding.micLayout
        micLayout.bindSession(partySession)
        micLayout.setOnClickListener(MicLayoutClickListener(this, 1))

        binding.followParty.isSelected = partyRoom.is_follow

        val room_user_rank_list = partyRoom.room_user_rank?.room_user_rank_list
        binding.contributionAvatarLayout.updateRankAvatars(room_user_rank_list)

        if ((partyRoom.room_user_rank?.room_total_consumed_coins ?: 0L) == 0L) {
            binding.contributionLayout.visibility = View.GONE
        } else {
            binding.contributionLayout.visibility = View.VISIBLE
            val coinsText = formatCoinCount(partyRoom.room_user_rank?.room_total_consumed_coins ?: 0L)
            binding.textContribution.text = coinsText
        }

        binding.chatLayout.bindSession(binding, chatModel, partySession)

        PartyFloatViewEntry.attach(this, binding.root)

        ResourceDownloader.addListener(this)

        if (RedPacketRainDialog.isEnabled()) {
            val country = AccountStore.locale.country.lowercase(Locale.ROOT)
            ResourceDownloader.download(RemoteConfig.getString("red_packet_rain_conf.cover.$country", ""), "")
        }

        LiveDataUtils.observe(this, chatModel.micList) {
            binding.micLayout.refresh()
            binding.chatLayout.updateMicState()
            updateOnlineCount()
            binding.giftEntry.refresh()
            updateSoundEffectState()
        }
        LiveDataUtils.observe(this, chatModel.micMuted) {
            binding.chatLayout.updateMicState()
        }
        LiveDataUtils.observe(this, chatModel.speakerMuted) {
            binding.chatLayout.updateMicState()
        }
        LiveDataUtils.observe(this, chatModel.roomPairEvent) {}
        LiveDataUtils.observe(this, chatModel.roomFlagEvent) {}
        LiveDataUtils.observe(this, chatModel.newMessages) { data ->
            val messages = data.first
            val isLast = data.second
            val isBottom = binding.chatList.isAtBottom()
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
        LiveDataUtils.observe(this, chatModel.avatarRefresh) {
            for (avatarView in binding.micLayout.avatarViews) {
                avatarView.updateAvatar()
            }
        }
        LiveDataUtils.observe(this, chatModel.onlineCount) {
            updateOnlineCount()
        }
        LiveDataUtils.observe(this, chatModel.followState) {
            dismissLoading()
            binding.followParty.isSelected = partyRoom.is_follow
        }
        LiveDataUtils.observe(this, chatModel.roomInfo) { room ->
            binding.title.text = room.host_info.getNameWithFlag(room.room_name)
            binding.followParty.isSelected = room.is_follow
            if (AppConfigManager.userConfig.enable_room_level) {
                partyRoom.room_level_info?.level_icon?.let {
                    val levelIcon = UiUtils.imageUrl(it)
                    loadRoomLevelIcon(0, 3, binding.roomLevel, this@PartyChatActivity, levelIcon)
                }
            }
            updateFollowButtonVisibility()
            binding.micLayout.refresh()
            binding.lockIcon.visibility = if (room.is_password_room) View.VISIBLE else View.GONE
            binding.background.refresh()
        }
        LiveDataUtils.observe(this, chatModel.userRank) { data ->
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
        LiveDataUtils.observe(this, chatModel.rainParams) { params ->
            if (RedPacketRainDialog.isEnabled()) {
                redPacketCountdownJob?.cancel()
                redPacketCountdownJob = null
                chatModel.rainParams.value?.let {
                    rainViewModel.updateRainList(it)
                }
                val count = params.red_packet_rain_info_list?.size
                if (count != null && count >= 1) {
                    binding.flRedPacket.visibility = View.VISIBLE
                    binding.flRedPacket.setOnClickListener(RedPacketClickListener(this@PartyChatActivity))
                    if (count < 2) {
                        binding.flRedDot.visibility = View.GONE
                    } else {
                        binding.flRedDot.visibility = View.VISIBLE
                        binding.tvRedDot.text = count.toString()
                    }
                    binding.tvCountDown.visibility = View.VISIBLE
                    val ivRedPacket = binding.ivRedPacket
                    ivRedPacket.viewTreeObserver.addOnGlobalLayoutListener(RedPacketLayoutListener(ivRedPacket))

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
        LiveDataUtils.observe(this, chatModel.showNoticeDialog) {
            if (it) {
                DialogUtils.show(this@PartyChatActivity, RoomNoticeDialog())
            }
        }
        LiveDataUtils.observe(this, chatModel.showTipDialog) {
            if (it) {
                DialogUtils.show(this@PartyChatActivity, RoomTipDialog())
            }
        }
        LiveDataUtils.observe(this, chatModel.avatarAnimEvent) { event ->
            if (event is AvatarAnimMessage) {
                val index = partySession.indexOfMic(event.userId)
                if (index >= 0) {
                    val avatarView = binding.micLayout.avatarViews[index]
                    val isSelf = event.userId == AccountStore.getUserId()
                    avatarView.playAvatarAnim(event.avatarAnim, isSelf)
                }
            }
        }
        LiveDataUtils.observe(this, chatModel.error) {
            dismissLoading()
            it.message?.let { message -> UiUtils.toast(message) }
        }

        chatModel.fetchRoomInfo()
        chatModel.loadRoomData()
        chatModel.loadRoomConfig()

        val modelSession = chatModel.session
        val list = modelSession.state.messages
        if (list.isNotEmpty()) {
            chatModel.newMessages.value = Pair(list, true)
        }

        chatModel.micList.value = modelSession.state.micStatuses
        chatModel.followState.value = modelSession.room.is_follow
        chatModel.onlineCount.value = modelSession.state.members.size

        updateFollowButtonVisibility()

        binding.title.setOnClickListener(TitleClickListener(this))
        binding.idDesc.setOnClickListener(RoomIdClickListener(this))
        binding.roomLevel.setOnClickListener(RoomLevelClickListener(this))
        binding.editRule.setOnClickListener(EditRuleClickListener(this, 1))
        binding.share.setOnClickListener(ShareClickListener(this))
        binding.partyMenu.setOnClickListener(MenuClickListener(this))

        binding.followParty.visibility = if (!partySession.isHost()) View.VISIBLE else View.GONE
        binding.followParty.setOnClickListener(FollowClickListener(this))
        binding.notifyNew.setOnClickListener(NotifyNewClickListener(this))
        binding.finish.setOnClickListener(FinishClickListener(this))
        binding.onlineLayout.setOnClickListener(OnlineClickListener(this))
        binding.contributionLayout.setOnClickListener(ContributionClickListener(this, 0))
        binding.contributionAvatarLayout.setOnClickListener(RankAvatarClickListener(this, 2))

        if (fromSource == 1) {
            if (Permissions.isGranted("android.permission.RECORD_AUDIO") && !session.isOnMic()) {
                val micStatuses = session.state.micStatuses
                val size = micStatuses.size
                for (i in 0 until size) {
                    val status = micStatuses[i]
                    if (status.userInfo == null && status.isEnable) {
                        AppLogObj.logDebug("PartySession", "take mic on $i")
                        session.takeMic(this, i)
                        break
                    }
                }
            }
        }

        try {
            swipeBackHelper?.swipeBackLayout?.a(object : SwipeBackLayout.b_2 {
                override fun a() {
                    DialogUtils.show(this@PartyChatActivity, ExitRoomDialog())
                }

                override fun b() {
                }
            })
        } catch (e: Exception) {
            AppLogObj.logDebug("PartyChatActivity", "addSwipeListener error, msg:" + e.localizedMessage)
        }

        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            BasicWebActivity.open(this@PartyChatActivity, url)
        }
        val userId = intent.getStringExtra("tracking_user_id")
        if (!userId.isNullOrEmpty()) {
            MemberInfoDialog.Launcher.show(
                this@PartyChatActivity,
                intent.getStringExtra("tracking_user_id")!!
            )
        }
    }

    fun scrollToLatestMessage() {
        if (binding.chatLayout.adapter.data.size > 0) {
            val lastPosition = binding.chatLayout.adapter.data.size - 1
            binding.chatList.scrollToPosition(lastPosition)
        }
        binding.notifyNew.visibility = View.GONE
    }

    fun updateFollowButtonVisibility() {
        if (!partySession.isAdmin() && !partySession.isHost()) {
            binding.editRule.visibility = View.GONE
        } else {
            binding.editRule.visibility = View.VISIBLE
        }
    }

    fun updateSoundEffectState() {
        val session = partySession
        setSoundEffectVisible(session.room.enable_sound_effect && session.isOnMic())
    }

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
        val state = partySession.state
        var count = state.onlineCount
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

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString() ?: ""

        binding.hideEditText.setText(text)
    }

    override fun onDownloaded(file: File, url: String) {
        if (url.isNotEmpty()) {
            if (partySession.room.background_info.animation_url == url) {
                binding.background.refresh()
            }
        }
    }

    fun setSoundEffectVisible(isVisible: Boolean) {
        if (isVisible) {
            val soundEffectView = binding.soundEffect.soundEffectView
            if (soundEffectView.adapter.data.isEmpty()) {
                val json = RemoteConfig.getJSONArray("sound_effect").toString()
                val effects = JsonUtils.parseList(SoundEffect::class.java, json).toMutableList()
                val adapter = soundEffectView.adapter
                if (effects !== adapter.data) {
                    adapter.data = effects
                    adapter.notifyDataSetChanged()
                }
                for (effect in effects) {
                    ResourceDownloader.download(effect.effect_file, "")
                }
            }
        } else {
            if (binding.soundEffect.root.visibility == View.VISIBLE) {
                partySession.rtc.engine?.audioEffectManager?.stopAllEffects()
            }
        }
        binding.soundEffect.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
                return
            }
        }
        DialogUtils.show(this, ExitRoomDialog())
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        swipeBackHelper?.swipeBackLayout?.setEnableGesture(false)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val systemBars = SystemBars.with(this)
        systemBars.darkStatusIcons(false)
        systemBars.commit()
        val color = Color.parseColor("#ff11101f")
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
        NavigationBars.setLightMode(this, false)

        handleIntent(intent)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)

        ResourceDownloader.removeListener(this)

        EventBus.getDefault().unregister(this)

        redPacketCountdownJob?.cancel()
        redPacketCountdownJob = null
        firstRechargeJob?.cancel()
        currentRoomId = ""

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handleIntent(intent)
    }

    @Subscribe
    fun onPartySoundEffect(event: SoundEffectSwitchEvent) {
        setSoundEffectVisible(event.enabled)
        if (!event.enabled) {
            UiUtils.toast("Sound Effects closed successfully")
        }
    }

    public override fun onPause() {
        super.onPause()
        PartyPageState.isResumed = false
        PartyPageState.pendingEvents.clear()
        EventBuilder("epv").apply {
            setPageName("voice_room")
            addDuration(System.currentTimeMillis() - enterTimeMillis, "participate_interval")
            track()
        }
    }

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
    fun onRedPacketRainEvent(event: RedPacketRainEvent) {
        if (event.action == "start") {
            val rainId = event.redPacket.red_packet_rain_details?.red_packet_rain_id
            val dialog = RedPacketRainDialog().apply {
                arguments = Bundle().apply {
                    putString("rainId", rainId)
                }
            }
            DialogUtils.show(this@PartyChatActivity, dialog)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (PartyModel.getInstance().currentSession == null) {
            finish()
            return
        }
        PartyModel.getInstance().currentSession?.let { session ->
            val enterInfo = session.enterActivityInfo
            if (enterInfo != null && enterInfo.daily_enter_rewards > 0) {
                val dialog = EnterRewardDialog().apply {
                    arguments = bundleOf("count" to (session.enterActivityInfo?.daily_enter_rewards ?: 0))
                }
                DialogUtils.show(this@PartyChatActivity, dialog)
                session.enterActivityInfo = null
            }
        }

        binding.micLayout.refresh()
        enterTimeMillis = System.currentTimeMillis()
        EventBuilder("pv").apply {
            setPageName("voice_room")
            track()
        }

        UserInfoLoader.refresh()

        rainViewModel.loadRainList(partyRoom.id)

        updateSoundEffectState()

        val config = AppConfigManager.userConfig.first_recharge_pack_config
        if (!config.enable_first_recharge_pack) {
            AppLogObj.logDebug("PartyChatActivity", "enable_first_recharge_pack is false")
        } else if (config.is_finish_first_recharge) {
            AppLogObj.logDebug("PartyChatActivity", "is_finish_first_recharge is true")
        } else {
            val lastShowTime = Prefs.getLong("key_last_show_first_recharge")
            if (DateUtils.daysBetween(Date(lastShowTime), Date(ServerClock.now())) < 2) {
                AppLogObj.logDebug("PartyChatActivity", "Less than two days")
            } else if (firstRechargeJob == null) {
                firstRechargeJob = lifecycleScope.launch {
                    delay(120000L)
                    if (!AppConfigManager.userConfig.first_recharge_pack_config.is_finish_first_recharge) {
                        val dialog = FirstRechargeDialog().apply {
                            arguments = Bundle().apply {
                                putString("source", "voice_room")
                            }
                        }
                        DialogUtils.show(this@PartyChatActivity, dialog)
                    }
                }
            }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityPartyChatBinding =
        ActivityPartyChatBinding.inflate(layoutInflater)

    companion object {
        fun loadRoomLevelIcon(insetStart: Int, insetEnd: Int, imageView: ImageView,
                              activity: PartyChatActivity, imageUrl: String) {
            Glide.with(NimiApp.getContext())
                .load(imageUrl)
                .signature(ObjectKey(imageUrl))
                .into(RoomLevelIconTarget(insetStart, insetEnd, imageView, activity, imageUrl))
        }

        fun formatCoinCount(coins: Long): String {
            val str = when (coins.coerceAtLeast(0L)) {
                in 0L until 10000L -> coins.toString()
                in 10000L until 1000001L -> String.format("%.1fk", coins / 1000.0F)
                else -> String.format("%.1fM", coins / 1000000.0F)
            }
            return str
        }
    }
}

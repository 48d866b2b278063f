/*
 * Shows one mic seat: the occupant's avatar, name, gender, role badge, mute icon, speaking ripple
 * and received-gift counter, or an open or locked seat icon when nobody sits there. The layout
 * calls bindMicStatus with each seat's status, and it stops running animations when a different
 * user takes the seat. The view also serves as the callback for its avatar animation view. Only
 * the local user's own seat prepares a result, and onResultReady wraps that result in an
 * AvatarAnim and builds a "party_avatar_anim" room message that carries the seat index. uiHandler
 * holds the delayed work, and it is cleared on detach and when the seat empties.
 */
package com.zenretix.nearby.party.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analyse.EventBuilder
import app.avatar.anim2.AnimListCallback
import app.avatar.anim2.AvatarAnimHelper
import app.avatar.anim2.RefreshAnimSetLambda
import app.binding.AvatarViewHolder
import app.files.JsonUtils
import app.login2.UserSession
import app.net.launchRequest
import app.party.listeners.PartyAvatarClickListener
import app.party3.ChatManager
import app.party3.FrameAvatarBindTask
import app.party3.PartyRoomManager
import app.party3.VoiceEngineHolder
import app.tasks3.TaskRunnable
import app.userinfo.PartyMessageUtils
import com.oblavex.party.lotteryanim.AvatarAnimBean
import com.oblavex.party.lotteryanim.AvatarAnimController
import com.zenretix.app.R
import com.zenretix.nearby.party.TimeAndFrequencyLimitUtil.FrequencyLimitBean
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.feature.anim.AvatarAnim
import app.coroutines.IoDispatchers
import java.text.DecimalFormat

class PartyAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
    AvatarAnimController.AvatarAnimCallback {
    companion object {
        /**
         * Kept in the companion object, so all seats share one instance.
         */
        val frequencyLimit = FrequencyLimitBean()
    }

    /**
     * Stays null until onFinishInflate, which is why every view access uses safe calls.
     */
    var binding: AvatarViewHolder? = null

    /**
     * Counts the replays started from onAnimEnd; every new play resets it.
     */
    var playAnimCount = 0

    var micStatus: MicStatus? = null
        private set

    var session: ChatManager? = null

    // 同一个View 可能重复使用
    var index = 0

    /**
     * The TaskRunnable posted after the speaker goes quiet; null means none is pending, which
     * keeps updateSpeakingRipple from posting a second one.
     */
    var speakingTask: TaskRunnable? = null

    /**
     * Handler() binds to the looper of the thread that creates the view, which is the main thread
     * for inflated views.
     */
    val uiHandler: Handler = Handler()


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AvatarViewHolder.bind(this)
        // Registers this view as the animation callback, so the controller calls the overrides
        // below.
        binding?.avatarAnimView?.setAvatarAnimListener(this)
    }

    /**
     * Only the local user's seat works out a result such as a dice roll; other seats replay
     * results they receive.
     */
    override fun shouldPrepareResult(): Boolean {
        return micStatus?.userInfo?.isMe == true
    }

    override fun onFallback() {
        // Returns early when there is no room, the seat is empty, or the occupant is not the local
        // user.
        PartyRoomManager.getInstance().room ?: return
        val micStatusVal = micStatus ?: return
        if (micStatusVal.userInfo?.isMe != true) return

        // A zero-delay post defers the refresh to a later main-loop pass, where
        // removeCallbacksAndMessages can still cancel it.
        uiHandler.postDelayed({ IoDispatchers.launchRequest(RefreshAnimSetLambda(), AnimListCallback.instance, null) }, 0)
    }

    override fun resolveFileId(bean: AvatarAnimBean?): String? {
        // Looks the sticker up by name in the loaded animation set; when it has no dynamic image,
        // the set is requested again in the background and that missing id is returned.
        val anim = AvatarAnimHelper.animByName[bean?.name ?: ""]
        val dynamicImage = anim?.dynamic_image
        if (dynamicImage.isNullOrEmpty()) {
            IoDispatchers.launchRequest(RefreshAnimSetLambda(), AnimListCallback.instance, null)
        }
        return dynamicImage
    }

    override fun onResultReady(bean: AvatarAnimBean?) {
        bean ?: return
        // The seat index goes into the message as the "index" field.
        val micIndex = index
        val anim = AvatarAnim()
        // A local result such as dice or lottery is sent as the whole bean and tracked as an
        // analytics event; any other sticker is sent by name only.
        if (bean.isLocal) {
            anim.localAnimBean = bean
            EventBuilder("voice_room").apply {
                putString("action", "emoji_sticker_result")
                putString("sticker_name", bean.name)
                putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
                putInt(bean.resultIndex, "result")
                track()
            }
        } else {
            anim.sticker_name = bean.name
        }
        // Without a room no message is built, although the analytics event above has already been
        // tracked.
        PartyRoomManager.getInstance().room ?: return
        val rtmMessage = VoiceEngineHolder.getInstance().createRtmClient().createMessage("party_avatar_anim")
        PartyMessageUtils.buildRoomMessage(
            rtmMessage, HashMap<String, String>().apply {
                put("anim", JsonUtils.toJson(anim))
                put("index", micIndex.toString())
            }
        )
    }

    override fun onAnimEnd(bean: AvatarAnimBean?) {

        // Dice and lottery animations never repeat; the others replay until the counter passes 1:
        // first end replays (count 1), second end replays (count 2), third end resets to 0, so
        // three plays in all.
        if (bean?.expression_id == "dice" || bean?.expression_id == "dice2" || playAnimCount > 1 || bean?.expression_id == "newLottery") {
            playAnimCount = 0
            return
        }
        bean?.let {
            binding?.avatarAnimView?.playAnim(it)
            playAnimCount++
        }
    }

    /**
     * Animations play only once the seat has a user.
     */
    override fun isReady(): Boolean {
        return micStatus?.userInfo != null
    }

    /**
     * Plays a sticker on this seat: a local game (dice, lottery, ...) with the result it carries, or
     * a sticker by its name. The sender's own play draws the result and sends it to the room.
     */
    fun playAvatarAnim(anim: AvatarAnim, isSelf: Boolean) {
        // localAnimBean takes precedence; without it, a bean is built from the sticker name alone.
        val bean = anim.localAnimBean ?: AvatarAnimBean().apply { name = anim.sticker_name }
        bean.fromSend = isSelf
        // The replay counter restarts, so each new play gets its own replays.
        playAnimCount = 0
        binding?.avatarAnimView?.playAnim(bean)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending ripple and refresh tasks so that none runs against a detached view.
        uiHandler.removeCallbacksAndMessages(null)
        speakingTask = null
    }

    /**
     * Animations are reset only when one non-null user replaces another, compared with equals, or
     * when the seat empties further down.
     */
    fun bindMicStatus(v1: MicStatus?) {
        val v2 = micStatus

        // 麦位上换人
        if (v2?.userInfo != null && v1?.userInfo != null && v2.userInfo != v1.userInfo) {
            binding?.rippleView?.stopAnimation()
            uiHandler.removeCallbacksAndMessages(null)
            binding?.avatarAnimView?.apply {
                controller.reset()
                controller.handler.removeCallbacksAndMessages(null)
            }
        }

        micStatus = v1

        // Either self mute or admin mute shows the mute icon; otherwise the icon image is cleared
        // while the view stays visible.
        val icon = if (v1?.isMute == true || v1?.isAdminMute == true) R.mipmap.party_mic_mute_lit else 0

        if (icon != 0) {
            binding?.micIcon?.setImageResource(icon)
        } else {
            binding?.micIcon?.setImageDrawable(null)
        }

        binding?.micIcon?.visibility = VISIBLE

        val user = v1?.userInfo
        if (user == null) {
            setAvatarLayoutVisibility(INVISIBLE)
            setNameLayoutVisibility(INVISIBLE)
            binding?.micStatus?.visibility = VISIBLE
            // micStatus is v1 here, so its isEnable flag picks the open or the locked seat icon.
            if (micStatus?.isEnable == true) binding?.micStatus?.setImageResource(R.mipmap.party_mic_open) else binding?.micStatus?.setImageResource(
                R.mipmap.party_mic_locked
            )
            binding?.rippleView?.stopAnimation()

            // 麦位上没有人，则设置本地麦位礼物不可见
            if (session?.room?.counter_status == true) {
                binding?.receiveGift?.visibility = INVISIBLE
                binding?.receiveGiftLl?.visibility = INVISIBLE
            } else {
                binding?.receiveGift?.visibility = GONE
                binding?.receiveGiftLl?.visibility = GONE
            }

            uiHandler.removeCallbacksAndMessages(null)
            binding?.avatarAnimView?.apply {
                controller.reset()
                controller.handler.removeCallbacksAndMessages(null)
            }
            return
        }

        setAvatarLayoutVisibility(VISIBLE)
        setNameLayoutVisibility(VISIBLE)
        binding?.micStatus?.visibility = INVISIBLE

        updateSpeakingRipple()

        val user1 = user
        binding?.genderIcon?.setImageResource(if (user1.isGirl) R.mipmap.party_girl_icon else R.mipmap.party_boy_icon)
        val clickListener = PartyAvatarClickListener(this, user1, 1)
        binding?.avatar?.setOnClickListener(clickListener)
        // The avatar image is bound later on the UI thread through a posted FrameAvatarBindTask.
        binding?.avatar?.let { it.post(FrameAvatarBindTask(it, user1, true)) }
        binding?.name?.text = user1.nickname
        binding?.name?.setOnClickListener(clickListener)
        // Both host and admin show the badge, the host with its own image, and the badge has no
        // click action.
        if (session?.isHostOrAdmin(user1.virtual_id) == true) {
            binding?.ownerIcon?.visibility = VISIBLE
            binding?.ownerIcon?.setOnClickListener(null)
            if (session?.isHost(user1.virtual_id) == true) {
                binding?.ownerIcon?.setImageResource(R.mipmap.party_role_host_v2)
            } else {
                binding?.ownerIcon?.setImageResource(R.mipmap.party_role_admin)
            }
        } else {
            binding?.ownerIcon?.visibility = GONE
        }

        //本地显示每个人的麦位礼物数值
        if (session?.room?.counter_status == true) {
            binding?.receiveGift?.visibility = VISIBLE
            binding?.receiveGiftLl?.visibility = VISIBLE
            val price = user1.received_gift_price
            // From 100000 up, prices show in thousands with one decimal: 123456 becomes 123.456,
            // shown as "123.5k"; 99999 stays "99999".
            val price2show = if (price >= 100000) DecimalFormat("#.#").format((price / 1000.0)) + "k" else price.toString()
            binding?.receiveGift?.text = price2show
        } else {
            binding?.receiveGift?.visibility = GONE
            binding?.receiveGiftLl?.visibility = GONE
        }
    }

    fun updateSpeakingRipple() {
        // With an empty seat or no session, the ripple stops at once.
        if (micStatus?.userInfo == null || session == null) {
            binding?.rippleView?.stopAnimation()
            return
        }
        val micStatusVal = micStatus ?: return
        val currentSession = PartyRoomManager.getInstance().room ?: return
        // Any kind of mute, or all remote audio muted for a user other than the local one, stops
        // the ripple at once and cancels a pending task.
        if (micStatusVal.isMute
            || micStatusVal.isAdminMute
            || micStatusVal.isRemoteMute
            || (currentSession.rtcManager.allRemoteMuted && micStatusVal.userInfo != UserSession.userInfo)
        ) {
            // 移除正在延迟执行的任务
            speakingTask?.let(uiHandler::removeCallbacks)
            speakingTask = null
            binding?.rippleView?.stopAnimation()
            return
        }
        // Speaking cancels a pending task and starts the ripple only if it isn't already
        // animating.
        if (micStatusVal.isSpeaking) {
            // 移除正在延迟执行的任务
            speakingTask?.let(uiHandler::removeCallbacks)
            speakingTask = null
            val rippleView = binding?.rippleView
            if (rippleView != null && !rippleView.isAnimating) {
                rippleView.startAnimation()
            }
        } else if (speakingTask == null && binding?.rippleView?.isAnimating == true) {
            speakingTask = TaskRunnable(1, micStatusVal, this).also {
                uiHandler.postDelayed(it, 2500)
            }
        }
    }

    private fun setAvatarLayoutVisibility(visibility: Int) {
        // Null views are skipped; the ripple and avatar always share one visibility.
        listOf<View?>(binding?.rippleView, binding?.avatar).forEach {
            it ?: return@forEach
            it.visibility = visibility
        }
    }

    private fun setNameLayoutVisibility(visibility: Int) {
        listOf<View?>(binding?.ownerIcon, binding?.name).forEach {
            it ?: return@forEach
            it.visibility = visibility
        }
    }
}

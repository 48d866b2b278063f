/*
 * Holds the state of the party-room gift panel and runs the gift send flow. Construction registers
 * on EventBus, seeds micUsers from the room's occupied mics and sets firstRechargeAvailable from
 * user config; onCleared unregisters. Each gift tab is a GiftSelectionModel, and selectedState
 * points at one of them. sendGift reads that tab's gift and count, checks receivers, the couple
 * target and bag quantity or gold balance, shows a loading dialog, then hands the request to
 * either the couple or the normal send callbacks with the gift's index in the shared catalogue.
 * EventBus handlers turn received chat gift messages into selectedGift and clear the
 * first-recharge flag after a large enough recharge.
 */
package app.party.gift

import android.content.Context

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData

import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.commercial.gift.SendGiftResultBean
import com.zenretix.nearby.party.entity.ChatMessage

import app.files.AppLog
import app.files.DialogUtils
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.executor.AppExecutors
import app.config2.ConfigModel
import app.balance.AccountManager
import app.gift.ui.GiftApi
import app.net.ApiHolder
import app.net.launchRequest
import app.couple.RefreshCoupleHomeEvent
import app.camera.showToast
import app.dialog.LoadingDialog
import app.chat.conversation.MessageHolder
import app.chat.conversation.RechargeResultEvent
import app.route.RouteUri
import app.party3.PartyRoomManager
import imageloader.ImagePreloader
import gift.GiftSelectionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewmodel.request.BaseViewModel
import analyse.EventBuilder

import org.greenrobot.eventbus.ThreadMode

/**
 * Party-room gift panel: the mic users, the gift receivers, the gift tabs and the send flow.
 */
class PartyGiftViewModel : BaseViewModel() {

    /**
     * Created on first access through value and reused afterwards; LoadBagGiftsCoroutine reaches
     * the service through this property.
     */
    val giftService: Lazy<GiftApi> = lazy { ApiHolder.api.create(GiftApi::class.java) }

    /** True when the panel was opened from a user's mini profile. */
    var fromMiniProfile: Boolean = false

    // Gift tabs by type: 0 = none, 2 = gold, 1 = bag
    val noneState = GiftSelectionModel(0)
    val goldState = GiftSelectionModel(2)
    /**
     * Type 1 is the only tab that sendGift checks against the gift's own num instead of the gold
     * balance.
     */
    val bagState = GiftSelectionModel(1)

    /** Users the selected gift is sent to. */
    val receivedUsers = MutableLiveData<List<UserInfo>>()

    /** Users currently on the room's mics. */
    val micUsers = MutableLiveData<List<UserInfo>>()

    /**
     * Starts as an empty list rather than unset, so readers never get null from it.
     */
    val seatSelectionsLiveData = MutableLiveData<List<Int>>(emptyList())

    /**
     * Set by handleHxGiftMessage for an incoming chat gift; this is separate from the tab's
     * selectedGift that sendGift reads.
     */
    val selectedGift = MutableLiveData<Gift>()

    /** Counts offered by the count picker; empty while it is closed. */
    val giftCounts = MutableLiveData<List<Int>>()

    /** The gift of the last successful send. */
    val sentGift = MutableLiveData<Gift?>()

    /**
     * Starts on noneState; getSelectedGift and sendGift read whichever tab this points to, so
     * switching tabs changes what gets sent.
     */
    val selectedState = MutableLiveData(noneState)

    val firstRechargeAvailable = MutableLiveData(false)

    /**
     * Defaults to "voice_room"; selectGift and sendGift overwrite it and the new value persists,
     * which later picks the recharge extra and tracking fields when gold is short.
     */
    var source = "voice_room"

    init {
        // Paired with the unregister in onCleared, since EventBus keeps a reference to each
        // registered subscriber.
        EventBus.getDefault().register(this)
        // Seed the mic-user list from the current room.
        val occupied = PartyRoomManager.getInstance().room?.getOccupiedMics()
        // With no room the list stays unset, and isCoupleTargetValid then treats the null list as
        // passing.
        if (occupied != null) {
            micUsers.value = occupied.map { it.userInfo }
        }
        val first = ConfigModel.userConfig.first_recharge_pack_config
        // Example: an enabled pack with is_finish_first_recharge true gives false.
        firstRechargeAvailable.value = (
            !first.is_finish_first_recharge && first.enable_first_recharge_pack
        )
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reports a sent gift to AppsFlyer (af_send_gift_party) and Facebook (fb_send_gift_party),
     * then posts a [RefreshCoupleHomeEvent].
     */
    fun reportSendGiftEvent() {
        AppsFlyerLib.getInstance().logEvent(
            NimiApp.appInstance,
            "af_send_gift_party",
            emptyMap(),
        )
        AppEventsLogger.newLogger(NimiApp.appInstance).logEvent("fb_send_gift_party")
        AppLog.logDebug("PartyGiftViewModel", "report fb_send_gift_party")
        // Any EventBus subscriber of RefreshCoupleHomeEvent receives this after both analytics
        // calls.
        EventBus.getDefault().post(RefreshCoupleHomeEvent())
    }

    /** Wraps a gift send result into a "party_gifts" chat message. */
    fun buildGiftMessage(result: SendGiftResult): ChatMessage {
        val message = ChatMessage("party_gifts")
        // The whole result is stored under "data", with the sender and a receiver summary
        // alongside it.
        message.formatContent["data"] = result
        message.formatContent["from"] = result.sender
        val receiver = UserInfo()
        // Only the first receiver is copied; with no receivers "to" holds a blank UserInfo.
        val firstReceiver = result.receivers.firstOrNull()
        if (firstReceiver != null) {
            receiver.user_id = firstReceiver.user_id
            receiver.nickname = firstReceiver.nickname
            receiver.charisma = firstReceiver.charisma
            receiver.avatar_url = firstReceiver.avatar_url
            receiver.charisma_icon = firstReceiver.charisma_icon
        }
        message.formatContent["to"] = receiver
        return message
    }

    /**
     * Builds a send result for [gift]. Without a [sender] the current user sends to the first
     * receiver; with one, the gift goes to the current user.
     */
    fun createSendGiftResult(
        gift: Gift,
        bean: SendGiftResultBean? = null,
        sender: UserInfo? = null,
        giftNum: Int? = null,
    ): SendGiftResult {
        // Server totals from the bean win; without a bean the gift's own charisma and rebate_max
        // are used.
        val charisma = if (bean != null) bean.total_charisma else gift.charisma
        val rebate = if (bean != null) bean.total_gold_rebate else gift.rebate_max
        // Example: with no sender and receivers [A, B], the receiver is A's id; with no receivers
        // it is 0L and the name is "".
        val receiverId = if (sender == null) {
            receivedUsers.value?.firstOrNull()?.user_id ?: 0L
        } else {
            UserSession.userInfo.user_id
        }
        val receiverName = if (sender != null) {
            UserSession.userInfo.nickname
        } else {
            receivedUsers.value?.firstOrNull()?.nickname ?: ""
        }
        val result = SendGiftResult()
        // Without a sender the result is attributed to VirtualUserModel's user.
        result.sender = sender ?: VirtualUserModel.getUserInfo()
        result.receivers = mutableListOf(
            ReceiverInfo().apply {
                user_id = receiverId
                nickname = receiverName
            }
        )
        result.gift = gift
        // giftNum overrides the gift's own num when given.
        result.gift_num = giftNum ?: gift.num
        result.charisma = charisma
        result.rebate = rebate
        result.source = 1
        return result
    }

    /**
     * True for gifts that take the couple check and the couple send path: every gift of
     * type 2, and type-1 gifts whose resource type is 5.
     */
    private fun isSpecialGiftType(type: Int?, resourceType: Int?): Boolean =
        (type == 2) ||
            (type == 1 && resourceType == 5)

    /**
     * Default thread mode runs this on the posting thread, which is why the LiveData write below
     * is moved to the main thread.
     */
    @Subscribe
    fun handleHxGiftMessage(event: MessageHolder) {
        val message = event.message
        val params = EaseCommonUtils.getCustomMessageBody(message)?.params
        val eventName = EaseCommonUtils.getCustomMessageBody(message)?.event() ?: ""
        // Only received custom messages whose event is "gift" pass; sent messages and other events
        // are ignored.
        if (message.type == EMMessage.Type.CUSTOM && eventName == "gift" &&
            message.direct() == EMMessage.Direct.RECEIVE
        ) {
            val gift = Gift(name = params?.get("gift_name") ?: "")
            // Missing or non-numeric params fall back to defaults, e.g. a gift_num of "abc" gives
            // 1 and a missing rebate gives 0.
            gift.num = params?.get("gift_num")?.toIntOrNull() ?: 1
            gift.animation_url = params?.get("animation_url") ?: ""
            gift.rebate_max = params?.get("rebate")?.toIntOrNull() ?: 0
            gift.image_url = params?.get("gift_image_url") ?: ""
            // sendGift later copies this non-empty source into the view model's source.
            gift.source = "chat_page"
            // Marks the message params with hasPlayedGiftAnim before the gift is published.
            EaseCommonUtils.putMessageCustomBodyParams(message, "hasPlayedGiftAnim", "hasPlayed")
            // LiveData.setValue must be called on the main thread.
            AppExecutors.runOnMain {
                selectedGift.value = gift
            }
        }
    }

    /**
     * MAIN mode makes the direct setValue below allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeResultEvent(event: RechargeResultEvent) {
        val message = event.message
        // A null message or a missing attribute reads as 0 and changes nothing; for example 599
        // keeps the flag and 600 clears it.
        if (message != null && message.getIntAttribute("added_gold", 0) >= 600) {
            if (firstRechargeAvailable.value == true) {
                firstRechargeAvailable.value = false
            }
        }
    }

    /**
     * False when the user has a couple partner who is not the receiver (mini-profile mode)
     * or not among the mic users; users without a partner always pass.
     */
    fun isCoupleTargetValid(): Boolean {
        // Users without a couple partner always pass.
        val partner = VirtualUserModel.getUserInfo().couple_user_info ?: return true
        return if (fromMiniProfile) {
            // In mini-profile mode only the first receiver is compared with the partner.
            receivedUsers.value?.firstOrNull()?.user_id == partner.user_id
        } else {
            // A null mic list passes; a loaded list passes only if the partner is on a mic.
            micUsers.value?.any { it.user_id == partner.user_id } ?: true
        }
    }

    /** Gift selected in the current tab. */
    fun getSelectedGift(): Gift? = selectedState.value?.selectedGift?.value

    /**
     * The tab's charmMultiplier holds the send count; it is 1 when unset.
     */
    fun getSelectedGiftNum(): Int = selectedState.value?.charmMultiplier?.value ?: 1

    /** Selects [currentGift] from the gift wall and sends it right away. */
    fun selectGift(context: Context, currentGift: Gift) {
        // The "gift_wall" source persists, so a later gold shortfall is reported through the
        // non-voice-room branch.
        source = "gift_wall"
        selectedState.value?.selectedGift?.value = currentGift
        sendGift(context)
    }

    /**
     * Order of checks: selected gift, couple target, tab present, receivers, then bag quantity or
     * gold; any failure returns before the loading dialog appears.
     */
    fun sendGift(context: Context) {
        val gift = getSelectedGift() ?: return
        val toUsers = receivedUsers.value
        val state = selectedState.value

        // Couple gifts must go to the couple partner; checked before the balance check below.
        if (isSpecialGiftType(state?.type, gift.resource_type) && !isCoupleTargetValid()) {
            return
        }
        if (state == null) return
        // Local copies fix the values used for this send's tracking.
        val fromMiniProfile = fromMiniProfile
        val source = source
        val selectedGift = state.selectedGift.value
        // Yields a pair of whether to send and the gold to charge; bag sends charge 0.
        val (canSend, needDiamond) = if (selectedGift == null) {
            false to 0
        } else {
            val count = state.charmMultiplier.value ?: 1
            // No receivers stops silently, without a toast.
            if (toUsers.isNullOrEmpty()) {
                false to 0
            } else if (state.type == 1) {
                // Example: sending 3 of a bag gift whose num is 2 shows the toast and stops.
                if (count > selectedGift.num) {
                    showToast("Insufficient quantity")
                    false to 0
                } else {
                    true to 0
                }
            } else {
                // Example: price 10 with count 5 needs 50; a balance of 40 opens recharge.
                val needDiamond = selectedGift.price * count
                val account = AccountManager.balanceLiveData.value
                // An unknown balance counts as 0, so any priced gift fails until the balance
                // loads.
                if (needDiamond > (account?.balance ?: 0)) {
                    // Not enough gold: open the recharge page and report the shortfall
                    RouteUri.buildUri("/recharge/buy")
                        .putExtra(
                            "source",
                            if (source == "voice_room") "voice_gift_insufficient"
                            else "virtual_detail_gift_insufficient"
                        )
                        .start(null)
                    // The tracking event carries the shortfall context: room or chat target, cost,
                    // count, gift and balance.
                    val buyGold = EventBuilder("gold_insufficient")
                    if (source == "voice_room") {
                        buyGold.putString("action", "voice_gift_insufficient")
                        buyGold.putString(
                            "room_id",
                            PartyRoomManager.getInstance().room?.room?.id,
                        )
                        buyGold.putString("source", if (fromMiniProfile) "voice_mini_profile" else "gift_menu")
                        buyGold.putString("type", "single")
                        buyGold.putString("gift_type", "gift")
                    } else {
                        buyGold.putString("action", "virtual_detail_gift_insufficient")
                        buyGold.putString(
                            "hx_username",
                            toUsers?.firstOrNull()?.hx_username ?: "",
                        )
                    }
                    buyGold.putString(
                        "other_user_id",
                        toUsers?.firstOrNull()?.user_id?.toString() ?: "",
                    )
                    buyGold.putInt(needDiamond, "gold")
                    buyGold.putInt(count, "gift_num")
                    buyGold.putString("gift_id", selectedGift.unique_key)
                    val tabGifts = state.sortedGifts.value
                    // idx is the gift's position in the tab's sorted list, 0 when that list is
                    // empty and -1 when the gift is absent.
                    buyGold.putInt(
                        if (tabGifts.isNullOrEmpty()) 0
                        else tabGifts.indexOfFirst { it.unique_key == selectedGift.unique_key },
                        "idx",
                    )
                    buyGold.putInt(account?.balance ?: 0, "balance")
                    buyGold.track()
                    showToast("Your gold is not enough.")
                    false to needDiamond
                } else {
                    true to needDiamond
                }
            }
        }
        if (!canSend) return
        val totalPrice = needDiamond
        // The same dialog instance goes to the success and error callbacks.
        val loading = LoadingDialog()
        loading.arguments = bundleOf("transparent" to false)
        DialogUtils.showDialog(context, loading)//展示loading
        val gifts = giftsLiveData.value //礼物列表
        // Index in the shared catalogue; -1 when the gift is absent or the catalogue is not loaded
        // yet.
        val index = gifts.orEmpty().indexOfFirst { it.unique_key == gift.unique_key }

        // Couple gifts take the ring send path and skip the multiple-receiver flag and the source
        // override.
        if (isSpecialGiftType(selectedState.value?.type, gift.resource_type)) {
            requestWithResult(
                SendRingContinuation(this, index),
                SendRingGiftAction(this, toUsers, totalPrice, gift, index, loading),
                GiftErrorHandler(loading),
            )
        } else {
            // More than one receiver marks the send as multiple.
            val multiple = (receivedUsers.value?.size ?: 0) > 1
            val giftSource = gift.source
            // A gift carrying its own source, such as "chat_page" from handleHxGiftMessage,
            // replaces the view model's source for this and later sends.
            if (!giftSource.isNullOrEmpty()) {
                this.source = giftSource
            }
            requestWithResult(
                SendGiftContinuation(this, multiple, index, gift),
                SendGiftResultCallback(this, toUsers, totalPrice, gift, index, multiple, loading),
                SendGiftErrorCallback(loading),
            )
        }
    }

    /**
     * The catalogue lives in the companion, so every instance of this view model shares it.
     */
    companion object {
        /** Shared gift catalogue; loaded only while empty. */
        val giftsLiveData = MutableLiveData<List<Gift>>()

        fun loadGifts() {
            // Requests only while the catalogue is null or empty, so an already loaded list is not
            // refreshed here.
            if (giftsLiveData.value.isNullOrEmpty()) {
                // The request runs in an IO scope; on success it stores the list and preloads each
                // gift's animation_url.
                CoroutineScope(Dispatchers.IO).launchRequest({ ApiHolder.api.create(GiftApi::class.java).fetchGifts() }, {
                    giftsLiveData.value = it
                    for (gift in it.orEmpty()) {
                        ImagePreloader.preload(gift.animation_url)
                    }
                }, null)
            }
        }
    }
}

/*
 * Shows a floating banner in a party room from a chat message whose formatContent carries a
 * SendFloatingResult under "data" plus optional "from" and "to" UserInfo entries. onFinishInflate
 * sets up the view binding, so showFloatingMessage only works after the view has been inflated
 * from XML. showFloatingMessage plays a cached background animation, then uses the data type to
 * choose one of three panels: gift, red packet rain or charisma. It writes each name, avatar and
 * click handler into two parallel views, and shows a join button when a room id is present.
 * JoinConfirmListener leaves any current room before routing to the target room.
 */
package com.zenretix.nearby.party.commercial.gift.board

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.commercial.gift.SendFloatingResult
import com.zenretix.nearby.party.entity.ChatMessage

import imageloader.ImagePreloader

import app.party.listeners.BorderTransformation
import app.party.listeners.GiftBoardProfileClickListener
import app.party.listeners.GiftBoardUserClickListener
import app.party.listeners.GiftFloatingUserClickListener
import app.party.listeners.FloatingViewClickHandler
import app.party.listeners.MultiActionClickListener
import app.party.listeners.OpenFloatingUserProfileAction
import app.party.listeners.OpenFloatingUserProfileButton
import app.party.listeners.OpenFloatingUserProfileCallback
import app.party.listeners.OpenFloatingUserProfileClick
import app.party.listeners.OpenFloatingUserProfileHandler
import app.party.listeners.OpenFloatingUserProfileItem
import app.party.listeners.OpenFloatingUserProfileListener
import app.party.listeners.OpenFloatingUserProfileTap
import app.party.listeners.OpenFloatingUserProfileView
import app.party.listeners.PartyAvatarClickListener
import app.party.listeners.JoinRoomConfirmListener

import com.bumptech.glide.request.RequestOptions

import analyse.EventBuilder

import app.di.AppState

import app.files.ToastUtils

import app.util.DensityUtils

import app.dialog.CommonDialog
import app.dialog.LoadingDialog

import app.login2.ActionClickListener

import app.camera.avatarUrl
import app.camera.largeImageUrl

import party.chat.quitParty

import app.route.RouteUri

import app.binding.PartyGiftFloatingBinding

import app.party3.PartyRoomManager

/**
 * The constructor requires a non-null AttributeSet and declares no default arguments, so this view
 * is built by layout inflation rather than created directly in code.
 */
class PartyGiftFloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /**
     * Assigned in onFinishInflate; any call that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyGiftFloatingBinding

    @SuppressLint("SetTextI18n")
    private fun setCountView(num : Int){
        if (num <= 0) {
            binding.giftViews.countText1.text = ""
            binding.giftViews.countText2.text = ""
        } else if (num > 99) {
            binding.giftViews.countText1.text = "gift*99+"
            binding.giftViews.countText2.text = "gift*99+"
        }else{
            binding.giftViews.countText1.text = "gift*$num"
            binding.giftViews.countText2.text = "gift*$num"
        }
    }

    @SuppressLint("SetTextI18n")
    fun showFloatingMessage(message: ChatMessage) {
        val data = message.formatContent["data"] as? SendFloatingResult ?: return
        val file = ImagePreloader.getCachedFile(data.float_level.bg_pag_url)
        if (file == null) {
            ImagePreloader.preload(data.float_level.bg_pag_url, "")
            return
        }
        val path = file.absolutePath

        binding.animationView.setPath(path)
        binding.animationView.setScaleMode(3)
        binding.animationView.setRepeatCount(-1)
        binding.animationView.play()

        // The safe casts give null when an entry is absent or has another type; later code uses
        // safe calls, so a missing user yields null names and null avatar loads rather than a
        // crash.
        val senderUserInfo = message.formatContent["from"] as? UserInfo
        val receiverUserInfo = message.formatContent["to"] as? UserInfo
        // One RequestOptions with the border transformation is built per message and shared by
        // every avatar load in every branch.
        val transformation = BorderTransformation()
        val requestOptions = RequestOptions().transform(transformation)

        // Each branch sets the visibility of the icon and of all three panels, so a panel left
        // visible by an earlier message does not stay on screen.
        when (data.type) {
            "gift" -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.giftViews.giftContainer.visibility = View.VISIBLE
                binding.charmViews.container.visibility = View.GONE
                binding.rainViews.container.visibility = View.GONE

                binding.giftViews.giftName1 .text = data.gift.name
                binding.giftViews.giftName2.text = data.gift.name

                Glide.with(binding.giftViews.avatar1)
                    .load(senderUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions).into(binding.giftViews.avatar1)
                Glide.with(binding.giftViews.avatar2)
                    .load(senderUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions)
                    .into(binding.giftViews.avatar2)

                binding.giftViews.avatar1.setOnClickListener(GiftBoardUserClickListener(this, senderUserInfo))
                binding.giftViews.avatar2.setOnClickListener(GiftFloatingUserClickListener(this, senderUserInfo))
                val senderPnameClickListener = MultiActionClickListener(
                    DEFAULT_VALUE,
                    this,
                    senderUserInfo
                )
                binding.giftViews.senderName1.setOnClickListener(senderPnameClickListener)
                binding.giftViews.senderName2.setOnClickListener(GiftBoardProfileClickListener(this, senderUserInfo))
                binding.giftViews.senderName1.text = senderUserInfo?.nickname
                binding.giftViews.senderName2.text = senderUserInfo?.nickname
                binding.giftViews.senderName1.setTextColor(
                    Color.parseColor(data.float_level.sender_text_color.ifEmpty { "#FFFDB004" })
                )
                binding.giftViews.senderName2.setTextColor(
                    Color.parseColor(data.float_level.sender_text_color.ifEmpty { "#FFFDB004" })
                )
                Glide.with(binding.giftViews.receiverAvatar1)
                    .load(receiverUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions)
                    .into(binding.giftViews.receiverAvatar1)
                Glide.with(binding.giftViews.receiverAvatar2)
                    .load(receiverUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions)
                    .into(binding.giftViews.receiverAvatar2)

                binding.giftViews.receiverAvatar1.setOnClickListener(FloatingViewClickHandler(
                    this,
                    receiverUserInfo,
                    DEFAULT_VALUE
                ))
                binding.giftViews.receiverAvatar2.setOnClickListener(OpenFloatingUserProfileClick(this, receiverUserInfo))

                val receiverClickListener = OpenFloatingUserProfileAction(this, receiverUserInfo)
                binding.giftViews.receiverName1.setOnClickListener(receiverClickListener)
                binding.giftViews.receiverName2.setOnClickListener(OpenFloatingUserProfileHandler(this, receiverUserInfo))
                binding.giftViews.receiverName1.text = receiverUserInfo?.nickname
                binding.giftViews.receiverName2.text = receiverUserInfo?.nickname
                binding.giftViews.receiverName1.setTextColor(
                    Color.parseColor(data.float_level.receiver_text_color.ifEmpty { "#FFFDB004" })
                )
                binding.giftViews.receiverName2.setTextColor(
                    Color.parseColor(data.float_level.receiver_text_color.ifEmpty { "#FFFDB004" })
                )
                // A gift_num of zero or less is shown as 1, so this path never clears the count,
                // e.g. 0 gives "gift*1" and 3 gives "gift*3".
                setCountView(if(data.gift_num>0) data.gift_num else 1)

                // The gift image goes through largeImageUrl, while the avatars go through
                // avatarUrl.
                Glide.with(binding.iconImage)
                    .load(largeImageUrl(data.gift.image_url))
                    .into(binding.iconImage)
            }
            "red_packet_rain" -> {

                // Unlike the other branches, the icon comes from a local resource here, set at the
                // end of this branch, and there is no receiver or count.
                binding.iconImage.visibility = View.VISIBLE
                binding.giftViews.giftContainer.visibility = View.GONE
                binding.charmViews.container.visibility = View.GONE
                binding.rainViews.container.visibility = View.VISIBLE
                Glide.with(binding.rainViews.avatar1)
                    .load(senderUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions).into(binding.rainViews.avatar1)
                Glide.with(binding.rainViews.avatar2)
                    .load(senderUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions)
                    .into(binding.rainViews.avatar2)
                binding.rainViews.avatar1.setOnClickListener(OpenFloatingUserProfileItem(this, senderUserInfo))
                binding.rainViews.avatar2.setOnClickListener(OpenFloatingUserProfileButton(this, senderUserInfo))
                binding.rainViews.name1.text = senderUserInfo?.nickname
                binding.rainViews.name2.text = senderUserInfo?.nickname
                val senderPnameClickListener = PartyAvatarClickListener(
                    this,
                    senderUserInfo,
                    DEFAULT_VALUE
                )
                binding.rainViews.name1.setOnClickListener(senderPnameClickListener)
                binding.rainViews.name2.setOnClickListener(OpenFloatingUserProfileView(this, senderUserInfo))
                binding.rainViews.name1.setTextColor(
                    Color.parseColor(data.float_level.user_text_color.ifEmpty { "#FFFDB004" })
                )
                // The text ends in a full-width exclamation mark written as a Unicode escape.
                binding.rainViews.text1.text =
                    " triggered the red packet, come and grab it \uff01"
                binding.rainViews.name2.setTextColor(
                    Color.parseColor(data.float_level.user_text_color.ifEmpty { "#FFFDB004" })
                )
                binding.rainViews.text2.text =
                    " triggered the red packet, come and grab it \uff01"
                binding.iconImage.setImageResource(R.mipmap.icon_red_packet)

            }
            "charisma" -> {//魅力值
                // The charisma panel hides the icon and shows charisma_level inside both level
                // texts, e.g. level 5 reads "'s charm has reached 5 level".
                binding.iconImage.visibility = View.GONE
                binding.giftViews.giftContainer.visibility = View.GONE
                binding.rainViews.container.visibility = View.GONE
                binding.charmViews.container.visibility = View.VISIBLE
                Glide.with(binding.charmViews.avatar1)
                    .load(senderUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions).into(binding.charmViews.avatar1)
                Glide.with(binding.charmViews.avatar2)
                    .load(senderUserInfo?.avatar_url?.let { avatarUrl(it) })
                    .apply(requestOptions).into(binding.charmViews.avatar2)
                binding.charmViews.avatar1.setOnClickListener(OpenFloatingUserProfileListener(this, senderUserInfo))
                binding.charmViews.avatar2.setOnClickListener(MultiActionClickListener(DEFAULT_VALUE, this, senderUserInfo))
                binding.charmViews.name1.text = senderUserInfo?.nickname
                binding.charmViews.name2.text = senderUserInfo?.nickname
                binding.charmViews.name1.setOnClickListener(OpenFloatingUserProfileCallback(this, senderUserInfo))
                binding.charmViews.name2.setOnClickListener(OpenFloatingUserProfileTap(this, senderUserInfo))
                binding.charmViews.name1.setTextColor(
                    Color.parseColor(data.float_level.user_text_color.ifEmpty { "#FFFDB004" })
                )
                binding.charmViews.level1.text =
                    "'s charm has reached ${data.charisma_level} level"
                binding.charmViews.name2.setTextColor(
                    Color.parseColor(data.float_level.user_text_color.ifEmpty { "#FFFDB004" })
                )
                binding.charmViews.level2.text =
                    "'s charm has reached ${data.charisma_level} level"

            }
            else -> {//other type note visible
                // For an unknown type, everything is hidden and the method returns before the join
                // button logic. The background animation has already started, and joinText keeps
                // whatever visibility the previous message left.
                binding.iconImage.visibility = GONE
                binding.giftViews.giftContainer.visibility = GONE
                binding.charmViews.container.visibility = GONE
                binding.rainViews.container.visibility = GONE

                return
            }
        }
        // The join button appears only when room_id is neither null nor empty; its click handler
        // gets the whole data object and this view.
        if(!data.room_id.isNullOrEmpty()){
            binding.joinText.visibility = View.VISIBLE
            binding.joinText.setOnClickListener(JoinRoomConfirmListener(data, this))
            val drawable = GradientDrawable()
            // The radius is converted from dp to pixels; a radius much larger than the button's
            // height gives it fully rounded ends.
            drawable.cornerRadius = DensityUtils.dpToPx(248.5f).toFloat()
            drawable.setColor(Color.parseColor(data.float_level.btn_color.ifEmpty { "#FFFDC604" }))
            // The button fill and text colors use their own fallbacks when the level config leaves
            // them empty.
            val textColor = Color.parseColor(data.float_level.btn_text_color.ifEmpty { "#FF121212" })
            binding.joinText.setTextColor(textColor)
            binding.joinText.background = drawable
        }else{
            binding.joinText.visibility = View.GONE
        }



    }

    /**
     * The binding attaches to children already inflated inside this view, so it must run after
     * super and before any message is shown.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyGiftFloatingBinding.bind(this)
    }

    companion object {
        /**
         * Passed unchanged to several click listeners and to leaveRoom.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun reportJoinFloatingClick() {
            val event = EventBuilder("click")
            event.setPageElement("join_floating_screen")
            event.setPageName("voice_room")
            event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
            event.track()
        }
    }

    // Leaves the current room, if there is one, before opening the target room.
    class JoinConfirmListener(val roomId: String) : CommonDialog.DialogListener {
        /**
         * With no current session, the target room opens directly. Otherwise a loading dialog is
         * shown and the current room is quit first, and navigation happens only in the success
         * callback.
         */
        override fun onConfirm() {
            val activity = AppState.getCurrentBaseActivity()
            val session = PartyRoomManager.getInstance().room
            if (session == null) {
                RouteUri.buildUri("/party/room")
                    .putExtra("id", roomId)
                    .putExtra("source", "floating_screen")
                    .start(null)
                return
            }
            val loadingDialog =
                LoadingDialog.LoadingDialogLauncher.show(activity!!)
            quitParty(
                session.room.id,
                "floating_screen",
                {
                    loadingDialog?.dismissAllowingStateLoss()
                    // On success the dialog is dismissed, blockAnimation is reset on the current
                    // room, and the captured session is left. The chat activity is finished if it
                    // is the current screen, and only then is the target room opened.
                    PartyRoomManager.getInstance().room?.room?.blockAnimation = false
                    PartyRoomManager.getInstance()
                        .leaveRoom(session, DEFAULT_VALUE)
                    if (activity is PartyChatActivity) {
                        activity.finish()
                    }
                    RouteUri.buildUri("/party/room")
                        .putExtra("id", roomId)
                        .putExtra("source", "floating_screen")
                        .start(null)
                },
                { ErrorResult ->
                    loadingDialog?.dismissAllowingStateLoss()
                    // On failure the dialog is dismissed and the error message is toasted; the
                    // user stays in the current room and no navigation happens.
                    ToastUtils.showToast(AppState.getCurrentBaseActivity(), ErrorResult.message, 0, 0, 0)
                })
        }

        /**
         * Cancelling does nothing, so the current room and screen stay unchanged.
         */
        override fun onCancel() {
        }

    }
}

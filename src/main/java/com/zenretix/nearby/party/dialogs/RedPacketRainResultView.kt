/*
 * Shows the outcome of a red packet rain: the sender's circular avatar, blessing and name, and
 * either the coins the current user won or a no-coins message. The constructor inflates the
 * layout, checks that each needed child exists and wraps them in a ResultViewBinding that the
 * other methods read. setData fills the views from a RainParams and attaches click listeners, and
 * setOk rewrites the button label.
 */
package com.zenretix.nearby.party.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ResultViewBinding
import com.bumptech.glide.Glide
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.RainParams
import app.camera.avatarUrl
import app.party.ui.RainResultClickListener
import app.party.ui.RedPacketClickForwarder
import app.party.ui.RedPacketRainClickListener
import app.login2.UserSession
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * A null context fails at once with a NullPointerException from the non-null assertion.
 */
class RedPacketRainResultView(context: Context?, attrs: AttributeSet?) : LinearLayout(context!!, attrs) {

    private val binding: ResultViewBinding


    var clickListener: OnClickListener? = null
    /**
     * The listener is stored in clickListener and not handed to the superclass, so the
     * LinearLayout itself gets no click handler from this call.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        clickListener = onClickListener
    }


    init {
        // Inflated with attachToRoot false and then added explicitly, so view is the layout's own
        // root; the binding casts it to LinearLayout, and a root of another type would throw
        // ClassCastException.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_red_packet_rain_result, this,false)
        addView(view)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
                view.findViewById<T>(id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val avatar: ImageView = requireView(R.id.avatar)
        val bestBlessings: TextView = requireView(R.id.best_blessings)
        val coinLayout: LinearLayout = requireView(R.id.coin_layout)
        val coins: TextView = requireView(R.id.coins)
        // These two views are only checked for presence; the binding keeps no reference to them.
        requireView<ConstraintLayout>(R.id.constraint_layout)
        val iconRedPacket: ImageView = requireView(R.id.icon_red_packet)
        val ivGift: ImageView = requireView(R.id.iv_gift)
        val ok: TextView = requireView(R.id.ok)
        val sentBy: TextView = requireView(R.id.sent_by)
        requireView<LinearLayout>(R.id.sent_by_layout)
        val tvDidntGet: TextView = requireView(R.id.tv_didnt_get)

        binding = ResultViewBinding(
                view as LinearLayout,
                avatar,
                bestBlessings,
                coinLayout,
                coins,
                iconRedPacket,
                ivGift,
                ok,
                sentBy,
                tvDidntGet,
        )

        binding.ok.setOnClickListener(RedPacketClickForwarder(this))
    }


    fun setData(rainParams: RainParams) {
        // Without a sender nothing is updated, so the views keep whatever an earlier call or the
        // layout set.
        if (rainParams.user_info != null) {
            val avatar = binding.avatar
            Glide.with(avatar).load(rainParams.user_info!!.avatar_url.avatarUrl()).transform(CircleCrop()).into(avatar)
            avatar.setOnClickListener(RedPacketRainClickListener(this, rainParams))
            binding.bestBlessings.text = rainParams.red_packet_rain_details?.blessing
            binding.sentBy.text = context.getString(
                    R.string.party_red_packet_rain_sender_by,
                    rainParams.user_info!!.nickname
            )

            // Coins of the last entry that belongs to the current user
            val coins = rainParams.settlement_receiver_info_list?.mapNotNull {
                // An entry counts as the current user's when its user_id matches the session user
                // or its virtual_id as a string equals UserSession.lastLoginHint; for entries
                // [other: 5, me: 12] the list is [12] and coins is 12, and a null list or no match
                // gives 0.
                if (UserSession.userInfo.user_id != it.user_info?.user_id && it.user_info?.virtual_id.toString() != UserSession.lastLoginHint) null
                else it.coins
            }?.lastOrNull() ?: 0
            val tvDidntGet = binding.tvDidntGet
            val coinLayout = binding.coinLayout
            val iconRedPacket = binding.iconRedPacket
            // Zero or negative counts take the no-coins branch, which hides the coin row and shows
            // the didn't-get text.
            if (coins > 0) {
                iconRedPacket.setImageResource(R.drawable.icon_red_packet_result_with_coins)
                coinLayout.setVisibility(View.VISIBLE)
                tvDidntGet.setVisibility(View.GONE)
                binding.coins.text = coins.toString()
            } else {
                iconRedPacket.setImageResource(R.drawable.icon_red_packet_result_without_coins)
                coinLayout.setVisibility(View.GONE)
                tvDidntGet.setVisibility(View.VISIBLE)
            }
            binding.ivGift.setOnClickListener(RainResultClickListener(this, rainParams))
        }
    }

    @SuppressLint("SetTextI18n")
    fun setOk(time: Int) {
        // For time 5 the label reads OK(5s); the text is built in code rather than from a
        // resource, hence the lint suppression.
        binding.ok.text = "OK(${time}s)"
    }

}

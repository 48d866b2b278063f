/*
 * Shows the top three ranked users, each as a round avatar with a short coin count.
 * onFinishInflate replaces the children with the inflated layout and collects that layout's direct
 * FrameLayout children as slots in order. updateRankAvatars fills the first min(size, 3) slots and
 * hides the rest, so the layout needs at least three FrameLayout children.
 */
package com.zenretix.nearby.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.UserRankInfo
import app.camera.avatarUrl

/** 商业化房间头像布局 */
class PartyContributionAvatarLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Slot i shows the user at rank index i; the list is rebuilt on every inflate.
     */
    private val avatarSlots = ArrayList<FrameLayout>()

    private fun getLayoutId(): Int {
        return R.layout.view_party_contribution_avatar_layout
    }

    fun updateRankAvatars(rankInfos: List<UserRankInfo>?) {
        // A null list hides every slot, while an empty list skips the fill loop and the final loop
        // hides all three.
        if (rankInfos == null) {
            avatarSlots.forEach {
                it.isVisible = false
            }
            return
        }
        var truncatedRankInfos = rankInfos.size
        if (truncatedRankInfos > 3) {
            truncatedRankInfos = 3
        }
        for (index in 0..< truncatedRankInfos) {
            avatarSlots[index].isVisible = true
            for (i in 0..< avatarSlots[index].childCount) {
                if (avatarSlots[index].getChildAt(i) is ImageView) {
                    Glide.with(context).load(
                        rankInfos[index]?.virtual_user_profile?.avatar_url?.avatarUrl() ?: ""
                    ).circleCrop()
                        .into(avatarSlots[index].getChildAt(i) as ImageView)
                } else if (avatarSlots[index].getChildAt(i) is TextView) {
                    val v = (avatarSlots[index].getChildAt(i) as TextView)
                    val score = rankInfos[index]?.coins ?: 0L
                    // Example: 9999 gives "9999", 12345 gives "12.3k", 1000000 gives "1000.0k" and
                    // 1000001 gives "1.0M"; String.format uses the default locale, so the decimal
                    // separator can vary.
                    val formattedString = if (0 <= score && score < 10000) {
                        score.toLong().toString()
                    } else if (10000 <= score && score < 1000001) {
                        val thousands = score / 1000f

                        String.format("%.1fk", thousands)
                    } else {
                        val millions = score / 1_000_000f

                        String.format("%.1fM", millions)
                    }
                    v.text = formattedString
                }
            }
        }
        // Hides the slots beyond the shown count, for example slot 2 when there are only two
        // entries.
        for (index in truncatedRankInfos..< 3) {
            avatarSlots[index].isVisible = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.removeAllViews()
        // The layout is inflated without attaching it so it can be added with explicit
        // match-parent width and wrap-content height.
        val layoutId = LayoutInflater.from(context).inflate(getLayoutId(), this, false) as ViewGroup
        addView(
            layoutId, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        )

        // Clearing first keeps a second inflate from leaving stale slots in the list.
        avatarSlots.clear()
        for (i in 0..< layoutId.childCount) {
            if (layoutId.getChildAt(i) is FrameLayout) {
                avatarSlots.add(layoutId.getChildAt(i) as FrameLayout)
            }
        }
    }
}

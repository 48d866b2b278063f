/*
 * A LinearLayout that serves as a party room's floating entry. When inflated, it binds its layout,
 * sets a click listener on item0 and spins the center image without end. When attached to a window
 * whose context is a LifecycleOwner, it feeds the room audio mixer's current music to its
 * MusicStatusObserver. The companion's attach connects the chat layout to the chat model's banner
 * LiveData and the mixer's music LiveData through updaters. trackImpression and trackClick log
 * banner events, using the banner's position in listBanner.
 */
package com.zenretix.nearby.party.feature.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import analyse.EventBuilder
import app.binding.PartyFloatBannerBinding
import app.party3.PartyRoomManager
import com.oblavex.partymusic.MusicInfo
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.view.PartyChatLayout
import party.floatview.BannerListUpdater
import party.floatview.EntryContextClickListener
import party.floatview.FloatEntryMusicUpdater
import party.floatview.MusicStatusObserver
import java.lang.ref.WeakReference

class PartyFloatViewEntry(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0

        /** Wires the room's float entry to the room's banners and to the music that plays in it. */
        @JvmStatic
        fun attach(activity: PartyChatActivity, root: View) {
            // Without a chat layout in the root, neither banners nor music get wired.
            val layout = root.findViewById<PartyChatLayout>(R.id.chat_layout) ?: return
            val bannerUpdater = BannerListUpdater(layout, activity)
            activity.chatModel.banners.observe(activity) { bannerUpdater(it) }
            // Banner observation is registered before this check, so a missing room or mixer only
            // skips the music wiring.
            val mixer = PartyRoomManager.getInstance().room?.audioMixer ?: return
            val musicUpdater = FloatEntryMusicUpdater(layout, mixer, activity)
            mixer.currentMusicLiveData.observe(activity) { musicUpdater(it) }
        }

        // 曝光
        @JvmStatic
        fun trackImpression(entry: PartyFloatViewEntry, banner: Banner) {
            // The flag is set before tracking, so each Banner instance logs at most one
            // impression.
            if (banner.is_exposed) return
            banner.is_exposed = true
            val name = "impr"
            EventBuilder(name).apply {
                setPageName("voice_banner")
                // indexOf yields -1 when the banner is not in listBanner, for example before the
                // list is assigned.
                putInt(entry.listBanner.indexOf(banner), "idx")
                putString("name", banner.name)
                putString("tag", banner.tag)
                putInt(banner.redirect_type, "redirect_type")
                putString("region", banner.region)
                putInt(3, "banner_type")
                track()
            }
        }
    }

    /**
     * get() can return null once the context is collected, and that skips music observation.
     */
    val contextRef: WeakReference<Context>? = WeakReference(context)
    var listBanner: List<Banner> = emptyList()
    /**
     * The same observer instance is handed to LiveData on every window attach.
     */
    val observer: Observer<MusicInfo?> = MusicStatusObserver(this)
    lateinit var centerView: ImageView
    lateinit var binding: PartyFloatBannerBinding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return

        // No current room or no mixer means the view shows no music status.
        val musicPlayer = PartyRoomManager.getInstance().room?.audioMixer ?: return
        // 宿主需要提供生命周期才能监听音乐状态
        val owner = contextRef?.get() as? LifecycleOwner ?: return
        // LiveData drops this observer when the owner's lifecycle is destroyed.
        musicPlayer.currentMusicLiveData.observe(owner, observer)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Both lateinit fields are set here, and startRotation reads centerView, so calling it
        // earlier throws.
        binding = PartyFloatBannerBinding.bind(this)
        centerView = findViewById<ImageView>(R.id.center)

        val birAnimListener = EntryContextClickListener(this)
        binding.apply {
            item0.setOnClickListener(birAnimListener)

            startRotation()
        }
    }

    fun startRotation() {
        // Pivots of 0.5 relative to self put the axis at the view's center; 360 degrees over 5000
        // ms at linear speed is 72 degrees per second.
        val rotateAnim = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 5000L
            repeatCount = Animation.INFINITE
            fillAfter = true      // 动画结束后保持当前状态
        }

        centerView.startAnimation(rotateAnim)
    }

    fun trackClick(banner: Banner) {
        // Unlike the impression, clicks have no exposure guard, so every click is logged with the
        // same fields.
        EventBuilder("click").setPageName("voice_banner").apply {
            putInt(listBanner.indexOf(banner), "idx")
            putString("name", banner.name)
            putString("tag", banner.tag)
            putInt(banner.redirect_type, "redirect_type")
            putString("region", banner.region)
            putInt(3, "banner_type")
            track()
        }
    }
}

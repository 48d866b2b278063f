/*
 * Routes a chat message to the floating-screen view of the activity now in front, so one call
 * works across several pages. Each known activity type exposes its floating view through its
 * binding, sometimes after a cast. MainActivity goes one level deeper, to the fragment of its
 * selected tab. Unlisted pages, and web pages whose URL lacks the ranking marker, drop the
 * message.
 */
@file:JvmName("FloatingMessageRouter")

package app.party.listeners

import androidx.fragment.app.Fragment
import app.di.AppState
import app.binding.FloatingScreenBinding
import app.binding.PartyOverlayBinding
import app.binding.PartyUserDetailBinding
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.commercial.gift.record.GiftRecordActivity
import com.zenretix.nearby.party.couple.CoupleHomepageActivity
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.profile.PartyUserDetailActivity
import party.fragment.PartyHomeFragment

/**
 * 浮屏消息路由。
 *
 * 根据当前页面找到用于展示的浮屏视图，并把消息转发给对应浮屏控件。
 */
fun showMessage(message: ChatMessage) {
    // With no current activity there is no screen to draw on, so the message is dropped without
    // error.
    val activity = AppState.getCurrentBaseActivity() ?: return
    // Any exception, such as a binding of an unexpected type failing its cast, is printed and
    // swallowed, so callers never see it.
    try {
        when (activity) {
            is PartyChatActivity -> {
                activity.binding.floatingScreen.onMessage(message)
            }

            is PartyUserDetailActivity -> {
                val binding = activity.binding as PartyUserDetailBinding
                binding.floatingScreenAnimLayout.onMessage(message)
            }

            is CoupleHomepageActivity -> {
                val binding = activity.binding as PartyUserDetailBinding
                binding.floatingScreenAnimLayout.onMessage(message)
            }

            is GiftRecordActivity -> {
                val binding = activity.binding as PartyOverlayBinding
                binding.floatingScreen.onMessage(message)
            }

            is BasicWebActivity -> {
                if (activity.currentUrl.contains("nimi-ranking-list")) {
                    val floatingScreen = activity.binding.partyAnimLayout
                    floatingScreen.onMessage(message)
                }
            }

            is MainActivity -> {
                // The visible tab's fragment is looked up by the adapter's tag for the current
                // index; a null navigator gives no fragment, so nothing is shown.
                val navigator = activity.tabHost().navigator
                val currentFragment: Fragment? = if (navigator != null) {
                    val target = navigator.tabAdapter.getFragmentTag(navigator.currentIndex)
                    navigator.fragmentManager.findFragmentByTag(target)
                } else {
                    null
                }

                if (currentFragment is PartyHomeFragment) {
                    val binding = currentFragment.binding as FloatingScreenBinding
                    binding.floatingScreenAnimLayout.onMessage(message)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

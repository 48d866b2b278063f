package com.zenretix.nearby.party.profile

import app.ads.AdModel
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import kotlin.jvm.internal.Ref

/**
 * 系统消息 Tab 页生命周期观察者。
 *
 * 在 [Lifecycle.Event.ON_RESUME] 时调用 [PartyNotificationModel.fetchNotifications] 刷新本 Tab 消息列表，
 * 调用 [PartyNotificationModel.redDotNotify] 刷新未读状态，
 * 并在 ads being off 为真时隐藏并释放 Banner 广告视图。
 *
 * @param viewModel 系统消息 ViewModel，可能为 null
 * @param position 当前页下标
 * @param bannerRef Banner 引用，释放后置为 null
 */
internal class PartyNotificationObserver(
    private val viewModel: PartyNotificationModel?,
    private val position: Int,
    private val bannerRef: Ref.ObjectRef<BannerAdView?>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Messages for this position load before the unread state refreshes; both are
                // skipped when the view model is null.
                viewModel?.let { vm ->
                    vm.fetchNotifications(position, true)
                    vm.redDotNotify()
                }
                if (!AdModel.isAdEnabled()) {
                    // The banner is hidden and then destroyed; once the ref is null, the safe call
                    // does nothing on later resumes.
                    bannerRef.element?.apply { visibility = View.GONE }?.destroyAd()
                    // Cleared so that later users of this ref cannot reach the destroyed view.
                    bannerRef.element = null
                }
            }
            else -> {}
        }
    }
}

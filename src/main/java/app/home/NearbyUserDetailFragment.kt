/*
 * Shows a full-screen dialog of swipeable user detail cards. DetailNavigator.openDetail fills the
 * companion's shared detailList, currentUser and pageSource before showing a new fragment.
 * onCreateView then reads those statics to seed both the view model's list state and the Compose
 * screen, so openDetail has to run first. A reward-ad chat-card reset task is scheduled in
 * onCreate and removed in onDestroy, and user updates from the view model overwrite currentUser
 * while the view is observed.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zenretix.app.R
import com.zenretix.nearby.app.home.viewmodels.DetailListState
import com.zenretix.nearby.app.home.viewmodels.DetailViewModel
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import app.ads.AdModel
import app.ads.AdUtils
import app.ads.IsAdFunction
import app.ads.NativeAdManager
import app.ads.PredicateAdapter
import app.ads.RewardAdController
import app.camera.FlowObserver
import app.files.CommonUtil
import app.files.DialogUtils
import app.files.KvStore
import app.priletra.FullScreenGuideDialog
import app.login2.UserSession
import com.zenretix.nearby.compat.BaseActivity

class NearbyUserDetailFragment : BaseDetailFragment() {

    val detailViewModel: DetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in onCreate because a dialog style only takes effect if it is set before the dialog
        // is created.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen) // 强制全屏设置

        RewardAdController.updateChatCardState()
        // The reset task runs once after chatCardTimerMs unless onDestroy removes it first.
        RewardAdController.mainHandler.postDelayed(
            RewardAdController.chatCardResetTask,
            RewardAdController.chatCardTimerMs.toLong()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // The start index is the current user's position in detailList, or -1 if that user is
            // absent or null.
            detailViewModel.listState.value = DetailListState<UserInfo>(
                detailList, detailList.indexOf(currentUser)
            )
            FlowObserver.observe(this@NearbyUserDetailFragment, detailViewModel.userUpdate) { it ->
                currentUser = it
            }
            setContent {
                HomeDetailScreen(this@NearbyUserDetailFragment, detailList, detailList.indexOf(currentUser))
            }
            // The swipe guide shows once, the first time there is a card to swipe to.
            if (detailList.size > 1 && !KvStore.getBoolean("home_swipe_guide_show", false)) {
                // The flag is written before the dialog shows, so the guide is not shown a second
                // time even if showing fails.
                KvStore.putBoolean("home_swipe_guide_show", true)
                DialogUtils.showDialogSafely(requireContext(), FullScreenGuideDialog())
            }
        }
    }

    object DetailNavigator {
        fun openDetail(
            context: Context,
            originList: List<UserInfo>,
            targetUser: UserInfo,
            fromSource: String,
        ) {
            // The shared list is cleared and refilled in place, because it is a val read by every
            // fragment instance.
            detailList.clear() // 清空详情页列表
            // Changing a copy leaves the caller's list untouched.
            val copyList = ArrayList(originList)
            // For a logged-in user with ads on, swipe mode inserts ad placeholders and feed mode
            // removes ad items. With ads off, or neither flag set, the list is copied as it is.
            if (AdModel.isAdEnabled() && UserSession.isLoggedIn2() && NativeAdManager.swipeNativeAdEnabled) {
                AdUtils.insertAdPlaceholders(copyList)
            } else if (AdModel.isAdEnabled() && UserSession.isLoggedIn2() && NativeAdManager.feedNativeAdEnabled) {
                copyList.removeIf(PredicateAdapter(IsAdFunction.IS_AD))
            }
            detailList.addAll(copyList) // 更新详情页列表
            // A target that is missing from the list gives the screen a start index of -1.
            currentUser = targetUser // 设置当前点击的用户

            // 设置统一来源字段
            pageSource = fromSource
            DialogUtils.showDialogSafely(context, NearbyUserDetailFragment())

        }

        /**
         * Server pushes map to "nearby", and unknown sources give an empty string.
         */
        fun resolveSourceKey(): String {
            return when(pageSource) {
                "nearby_user_detail" -> "nearby"
                "chatDetail" -> "chat"
                "server_push"-> "nearby"
                "profile" -> "profile"
                "notification" -> "notification"
                else -> ""
            }
        }

        /**
         * Unlike resolveSourceKey, unmatched sources such as "server_push" are returned unchanged,
         * and "notification" gets a longer label.
         */
        fun resolveSourceLabel(): String {
            return when(pageSource) {
                "nearby_user_detail" -> "nearby"
                "chatDetail" -> "chat"
                "profile" -> "profile"
                "notification" -> "notification_user_detail"
                else -> pageSource
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (CommonUtil.findActivity(context) as? ChatActivity)?.takeIf {
            // The interstitial is tried only when the host is a ChatActivity and tryShowReturnAd
            // returns true for it.
            BaseActivity.tryShowReturnAd(it, maybeChattingCard = true)
        }?.adManager?.tryShowInterstitial()

        // Stops the pending reset task from running after the fragment is gone.
        RewardAdController.mainHandler.removeCallbacks(RewardAdController.chatCardResetTask)
    }

    companion object {
        /**
         * These statics outlive any single fragment and keep their values after dismissal until
         * the next openDetail.
         */
        val detailList: ArrayList<UserInfo> = ArrayList()
        var currentUser: UserInfo? = null
        var pageSource: String = ""
    }
}

/*
 * Shows a party user's profile in Compose, reading the user from a serialized UserInfo or from an
 * id extra. It also sends page view and exit analytics. The view model holds the user, and both
 * bag frame changes and MicPositionComposables events on EventBus reload it. EventBus registration
 * in onCreate is undone in onDestroy.
 */
package com.zenretix.nearby.party.profile

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.binding.PartyUserDetailBinding
import analyse.EventBuilder
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import app.files.DialogUtils
import app.files.KvStore
import app.gift.GiftPlayQueue
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.camera.FlowObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.store.actions.BagViewModel
import party.profile.ui.MicPositionComposables
import party.profile.ui.PartyUserDetailScreen
import party.profile.ui.VirtualDetailFragment

@Router(host = ".*", path = "/party/user", scheme = ".*")
class PartyUserDetailActivity : Hilt_PartyUserDetailActivity<ViewBinding>() {
    // 页面恢复时的时间，用于计算停留时长
    private var resumeTimeMillis: Long = 0
    private val viewModel: PartyUserDetailModel by viewModels()
    private val secondaryViewModel: BagViewModel by viewModels()

    /**
     * 页面是否已上报埋点事件
     */
    private var viewTracked = false

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return PartyUserDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the empty-id check, so the unregister in onDestroy also pairs with an
        // early finish.
        EventBus.getDefault().register(this)

        (intent.getSerializableExtra("info") as? UserInfo).let { info ->
            if (info != null) {
                // A passed UserInfo shows at once and supplies the id; otherwise the "id" extra is
                // used, and a missing one becomes empty.
                viewModel.userInfoLive.value = info
                viewModel.userId = info.virtual_id
            } else {
                viewModel.userId = intent.getStringExtra("id").orEmpty()
            }
        }
        // Kept as the source field of both analytics events.
        viewModel.displayName = intent.getStringExtra("source").orEmpty()
        // Sends the page view once user info first arrives.
        FlowObserver.observe(this, viewModel.userInfoLive) {
            trackPageView()
        }
        FlowObserver.observe(this, secondaryViewModel.frameChanges) {
            viewModel.loadUserInfo()
        }

        // With no id from either extra, the activity closes before any content is set.
        if (viewModel.userId.isEmpty()) {
            finish()
            return
        }

        (binding as PartyUserDetailBinding).composeView.setContent {
            PartyUserDetailScreen(viewModel)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        GiftPlayQueue.reset()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        val id = viewModel.userId
        // On the user's own virtual id, the edit tip shows once per id, since the KvStore flag is
        // set before the dialog.
        if (id == UserSession.getVirtualId() && !KvStore.getBoolean("party_user_detail_edit_tip_$id", false)) {
            KvStore.putBoolean("party_user_detail_edit_tip_$id", true)
            DialogUtils.showDialogSafely(this, VirtualDetailFragment())
        }
        if (viewModel.userId == UserSession.getVirtualId()) {
            // The user's own profile is refreshed from a copy of VirtualUserModel's info on each
            // resume.
            viewModel.userInfoLive.value = VirtualUserModel.getUserInfo().copy()
        }

        trackPageView()
    }

    override fun onPause() {
        super.onPause()
        // No exit event is sent until user info is loaded.
        val info = viewModel.userInfoLive.value ?: return
        val builder = EventBuilder("epv").putString("page_name", "virtual_detail")
        builder.putString("other_user_id", viewModel.userId)
        builder.putString("hx_username", info.hx_username)
        builder.putString("follow_status", if (info.is_following) "followed" else "unfollowed")
        // Only bit 0 counts: block_status 3 is blocked, 2 is unblocked.
        builder.putString("block_status", if ((info.block_status and 1) == 1) "blocked" else "unblocked")
        builder.putString("source", viewModel.displayName)
        // Stay time since the last resume, e.g. resumed at 10000 ms and paused at 25000 ms gives
        // 15000.
        builder.putLong(System.currentTimeMillis() - resumeTimeMillis, "participate_interval")
        builder.track()
    }

    /**
     * 上报页面展示埋点事件
     */
    private fun trackPageView() {
        val info = viewModel.userInfoLive.value ?: return
        // Both onResume and the observer call this, so the flag limits the pv event to once per
        // instance.
        if (viewTracked) return
        viewTracked = true

        val builder = EventBuilder("pv").putString("page_name", "virtual_detail")
        builder.putString("other_user_id", viewModel.userId)
        builder.putString("hx_username", info.hx_username)
        builder.putString("follow_status", if (info.is_following) "followed" else "unfollowed")
        builder.putString("block_status", if ((info.block_status and 1) == 1) "blocked" else "unblocked")
        builder.putString("source", viewModel.displayName)
        builder.putInt(info.gift_wall_v2.size, "gift_num")
        builder.putInt(info.charisma_supporters.size, "supporters_num")
        builder.track()
    }

    /**
     * The event's content is ignored; it only triggers a reload.
     */
    @Subscribe
    fun onRefreshPartyUserDetailInfo(refreshUserInfo: MicPositionComposables) {
        viewModel.loadUserInfo()
    }
}

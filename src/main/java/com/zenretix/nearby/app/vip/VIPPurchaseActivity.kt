/*
 * Shows the VIP purchase screen in Compose, backed by a VIP view model and a payment view model,
 * and logs a page view named nimi_vip on create. While the activity lives it is registered on the
 * default EventBus. A posted MessageHolder then refreshes the VIP info and shows the success
 * dialog on the main thread.
 */
package com.zenretix.nearby.app.vip

import analyse.EventBuilder
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.chat.conversation.MessageHolder
import app.files.DialogUtils
import app.vip.ui.VIPPurchaseScreen
import app.vip.ui.VipPurchaseSuccessDialog
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员购买页
 */
@Router(scheme = ".*", host = ".*", path = "/vip/purchase")
@AndroidEntryPoint
class VIPPurchaseActivity : Hilt_VIPPurchaseActivity() {

    private val viewModel: VIPViewModel by viewModels()
    private val paymentViewModel: TripartitePaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before the UI is set up lets events be received from the start. This is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        setContent {
            VIPPurchaseScreen(viewModel, paymentViewModel)
        }
        EventBuilder("pv").apply {
            setPageName("nimi_vip")
            track()
        }
    }

    override fun onDestroy() {
        // Unregistering drops the bus's reference to this activity, so no event reaches a
        // destroyed screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 订阅发货（环信 cmd DeliverOneTimeOrder 带 added_days）后展示购买成功弹窗并刷新会员信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipDelivered(holder: MessageHolder) {
        viewModel.refreshVipInfo()
        // The success dialog is built from the delivered message carried by the holder.
        DialogUtils.showDialogSafely(this, VipPurchaseSuccessDialog(holder.message))
    }
}

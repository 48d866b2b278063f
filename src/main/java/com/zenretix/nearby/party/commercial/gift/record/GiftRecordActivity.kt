/*
 * Shows one user's gift record in Compose, hosted inside an overlay view binding, with the user
 * passed in the launch intent. onCreate reads that user and loads it into three activity-scoped
 * view models before composing, so GiftRecordScreen has the data on its first frame. onDestroy
 * resets the shared GiftPlayQueue.playing flag.
 */
package com.zenretix.nearby.party.commercial.gift.record

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.binding.PartyOverlayBinding
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import dagger.hilt.android.AndroidEntryPoint
import app.gift.GiftPlayQueue
import app.gift.view.GiftRecordScreen
import app.gift.view.GiftRecordViewModel
import app.party.gift.PartyGiftViewModel

/**
 * 礼物记录页面。
 */
@Router(scheme = ".*", host = ".*", path = "/gift/record")
@AndroidEntryPoint
class GiftRecordActivity : Hilt_GiftRecordActivity<PartyOverlayBinding>() {

    private val userDetailViewModel: PartyUserDetailModel by viewModels()
    private val giftSendViewModel: PartyGiftViewModel by viewModels()
    private val giftRecordViewModel: GiftRecordViewModel by viewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater) = PartyOverlayBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent or not a UserInfo, the safe cast yields null, and the screen
        // composes with view models that were never filled.
        val userInfo = intent.getSerializableExtra("userInfo") as? UserInfo
        userInfo?.let { user ->
            giftRecordViewModel.userId = user.user_id.toString()
            // A single-element list makes this user the only gift recipient.
            giftSendViewModel.receivedUsers.value = listOf(user)
            userDetailViewModel.userInfoLive.value = user
            userDetailViewModel.userId = user.virtual_id
        }

        binding.composeView.setContent {
            GiftRecordScreen(giftRecordViewModel, userDetailViewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 离开页面时复位该全局标记
        GiftPlayQueue.playing = false
    }

}

/*
 * Shows the gift supporters of a user in Compose. onCreate fills GiftSupporterViewModel with a
 * target id and an optional UserInfo from the intent, composes the screen, then logs a
 * "supporters" page-view event with that id. onDestroy resets the shared GiftPlayQueue.playing
 * flag.
 */
package com.zenretix.nearby.party.commercial.gift.support

import android.os.Bundle
import androidx.activity.viewModels
import analyse.EventBuilder
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.login.entity.UserInfo
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import app.gift.GiftPlayQueue
import app.hilt.gift.GiftSupporterScreen
import app.hilt.gift.GiftSupporterViewModel
import app.login2.UserSession

/**
 * 礼物支持者列表页面。
 */
@Router(scheme = ".*", host = ".*", path = "/gift/supporter")
@AndroidEntryPoint
class GiftSupporterActivity : Hilt_GiftSupporterActivity() {

    private val supporterViewModel: GiftSupporterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 未传入 id 时使用当前登录用户的 id
        supporterViewModel.userId = intent.getStringExtra("id") ?: UserSession.getUserId().toString()

        // This is null when the extra is absent or of another type.
        supporterViewModel.userInfo = intent.getSerializableExtra("userInfo") as? UserInfo

        setContent {
            GiftSupporterScreen(supporterViewModel)
        }

        // This runs after userId is resolved, so the event carries the fallback login id when no
        // "id" extra was passed.
        EventBuilder("pv").apply {
            setPageName("supporters")
            putString("other_user_id", supporterViewModel.userId)
            track()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 离开页面时复位该全局标记
        GiftPlayQueue.playing = false
    }
}

/*
 * Screen reached through the router path /couple/homepage that shows the couple home page for the
 * user_id and is_single intent extras. It records a page-view event with both values and hands
 * them, with the view model, to the Compose screen. While the activity lives, it listens on the
 * default EventBus, and each RefreshCoupleHomeEvent reloads the data through the view model.
 */
package com.zenretix.nearby.party.couple

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.binding.PartyUserDetailBinding
import com.didi.drouter.annotation.Router
import app.couple.CoupleHomeScreen
import app.couple.RefreshCoupleHomeEvent
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.couple.viewmodel.CoupleViewModel

@AndroidEntryPoint
@Router(host = ".*", path = "/couple/homepage", scheme = ".*")
class CoupleHomepageActivity : Hilt_CoupleHomepageActivity<PartyUserDetailBinding>() {
    private val viewModel by viewModels<CoupleViewModel>()
    private var userId = ""
    private var isSingle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy, so the bus does not keep calling this activity
        // after it is gone.
        EventBus.getDefault().register(this)

        // A missing extra becomes an empty string, so later code gets "" rather than null.
        userId = intent.getStringExtra("user_id").orEmpty()
        isSingle = intent.getBooleanExtra("is_single", false)

        EventBuilder("pv").setPageName("couple_home_page").apply {
            putString("other_user_id", userId)
            putBoolean("is_single", isSingle)
            track()
        }

        binding.composeView.setContent {
            CoupleHomeScreen(viewModel, userId, isSingle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRefreshCoupleHomePageDataEvent(event: RefreshCoupleHomeEvent) {
        viewModel.getCoupleHomeInfo(userId, isSingle)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): PartyUserDetailBinding {
        return PartyUserDetailBinding.inflate(layoutInflater)
    }
}

package com.zenretix.nearby.app.im

import com.zenretix.nearby.app.hilt.party.RewardAdBanner
import kv.n_2
import r1.l_2

/**
 * Keeps the fragment so bannerData() is read again on each call.
 */
class AnimatedVisibilityContent(
    val chatListFragment: ChatListFragment
): n_2 {

    // Content of the animated visibility block: shows the banner for the fragment's data
    override fun o(scope: Any?, composer: Any?, changed: Any?): Any? {
        RewardAdBanner(chatListFragment.bannerData(), composer as l_2, 8, 0)
        return Unit
    }
}

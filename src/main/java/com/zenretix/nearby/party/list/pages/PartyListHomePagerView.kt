/*
 * Supplies fragments by page position: 0 gives a PartyHomeFragment, other positions a
 * PartyMessageFragment, each built lazily once per view and reused.
 */
package com.zenretix.nearby.party.list.pages

import android.content.Context
import android.widget.FrameLayout
import com.zenretix.app.R
import party.fragment.PartyMessageFragment
import party.fragment.PartyHomeFragment
import androidx.fragment.app.Fragment

class PartyListHomePagerView constructor(context: Context): FrameLayout(context) {

    var currentPage = 0

    init {
        id = R.id.container
    }

    fun getFragment(position: Int): Fragment {
        // Negative positions and any value above 0 fall through to the message fragment.
        return when (position) {
            0 -> roomFragment
            else -> messageFragment
        }
    }

    /**
     * Default lazy is synchronized, so concurrent first calls still create only one fragment.
     */
    private val roomFragmentLazy = lazy {
        PartyHomeFragment()
    }

    private val roomFragment: PartyHomeFragment
        get() = roomFragmentLazy.value

    private val messageFragmentLazy = lazy {
        PartyMessageFragment()
    }

    private val messageFragment: PartyMessageFragment
        get() = messageFragmentLazy.value
}

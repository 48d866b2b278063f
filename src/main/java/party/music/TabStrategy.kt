package party.music

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenretix.app.R

/** Titles of the playlist sheet's pages: the party playlist, then the songs on the device. */
class TabStrategy(private val fragment: PlayListFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 0) R.string.party_music_tab_playlist else R.string.party_music_tab_local)
    }
}

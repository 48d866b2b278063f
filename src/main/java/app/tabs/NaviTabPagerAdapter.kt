/*
 * Tab pager adapter that creates each page's fragment from its NaviTab page name. The names home,
 * explore, im and me map to four fragment types, and any other name throws
 * IllegalArgumentException.
 */
package app.tabs

import androidx.fragment.app.Fragment
import app.home.HomeFragment
import app.navigation.TabPageList
import app.profile.ProfileFragment
import com.zenretix.nearby.app.components.tab.NaviTab
import com.zenretix.nearby.app.im.ChatListFragment
import party.fragment.PartyHomeFragment

class NaviTabPagerAdapter(dataList: ArrayList<NaviTab>) : TabPageList<NaviTab>(dataList) {
    /**
     * Reads the same pageName field that createFragment switches on.
     */
    override fun getPageName(index: Int): String = pages[index].pageName

    override fun createFragment(position: Int): Fragment {
        return when (pages[position].pageName) {
            "home" -> HomeFragment()
            "explore" -> PartyHomeFragment()
            "im" -> ChatListFragment()
            "me" -> ProfileFragment()
            else -> throw IllegalArgumentException("")
        }
    }
}

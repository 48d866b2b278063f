/*
 * Sets up the main activity's navigation tabs and an optional fixed banner ad. updateTabs has two
 * paths. On the first call, the tab view has no fragment switcher yet, so it builds a
 * FragmentNavigator, clears stale page fragments, registers the tabs and selects "home". On later
 * calls it merges the new tab list into the existing pages and swaps the shown fragment if the
 * selected tab's position moved. The navigator and tabView fields are assigned only on the first
 * path, so the lateinit tabView must not be read before then.
 */
package app.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdModel
import app.config2.ConfigReader
import app.files.AppLog
import app.login2.UserSession
import app.navigation.FragmentNavigator
import app.tabs.NaviTabPagerAdapter
import app.tabview.TabViewAdapter
import com.zenretix.app.R
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.components.tab.NaviTab
import com.zenretix.nearby.app.components.tab.NaviTabView
import kotlin.jvm.internal.Ref

class HomeTabNavigator(private val activity: MainActivity) {

    var navigator: FragmentNavigator? = null

    lateinit var tabView: NaviTabView
    var currentPage: String = ""

    fun setupFixedBannerAd() {
        // The flag defaults to false, so a missing config key leaves the banner hidden.
        val enableFixedBannerAd = ConfigReader.getBoolean("ab_settings.asr.enableFixedBannerAd", false)
        if (!enableFixedBannerAd)
            return
        if (!AdModel.isAdEnabled())
            return
        // The holder is shared with BannerAdObserver so the observer can clear the banner
        // reference after destroying the ad.
        val bannerRef = Ref.ObjectRef<BannerAdView?>()
        (activity.binding.adLayout.run {
            visibility = View.VISIBLE
            findViewById<BannerAdView>(R.id.banner_ad)
        }).run {
            bannerRef.element = this
            loadBanner(4)
            activity.lifecycle.addObserver(BannerAdObserver(bannerRef))
        }
    }

    fun updateTabs(tabs: ArrayList<NaviTab>) {
        val tabView = activity.binding.naviTabView
        val navigator = tabView.fragmentSwitcher
        // A null switcher marks the first call; any later call takes the merge branch.
        if (navigator == null) {
            // newly initialized
            val tabAdapter = NaviTabPagerAdapter(tabs)
            val fragmentManager = activity.supportFragmentManager
            this.navigator = FragmentNavigator().apply {
                // -1 means no tab fragment is shown yet.
                currentIndex = -1
                this.fragmentManager = fragmentManager
                this.tabAdapter = tabAdapter
                containerId = R.id.view_pager_holder
                // When the manager already holds more than one fragment, each one tagged with a
                // page name is removed synchronously before the tabs are built, so old page
                // fragments do not remain beside new ones; failures are only logged.
                if (fragmentManager.fragments.size > 1) {
                    try {
                        fragmentManager.beginTransaction().apply {
                            for (i in 0 until tabAdapter.pages.size) {
                                val pageName = tabAdapter.getPageName(i)
                                fragmentManager.findFragmentByTag(pageName)?.let {
                                    remove(it)
                                }
                            }
                        }.commitNowAllowingStateLoss()
                    } catch (e: Exception) {
                        AppLog.logMessage("HomeTabNavigator", "Navigator removeAllFragment: ${e.message}")
                    }
                }

            }
            tabView.fragmentSwitcher = this.navigator!!
            tabView.tabList = tabAdapter
            // The merge branch later casts this listener back to TabViewAdapter to add tab views.
            tabAdapter.listener = TabViewAdapter(tabView)
            for (i in 0 until tabView.tabList.pages.size) {
                tabView.addTab(i, tabView.tabList.pages[i])
            }
            this.tabView = tabView
            currentPage = "home"
            tabView.setTabStatusListener(NaviTabListener(this@HomeTabNavigator))
            // The page is chosen by its name, not its index.
            tabView.setTabByPageName(currentPage)
        } else {
            // adjust tabs
            val tabList = tabView.tabList
            if (tabList != null) {
                val pages = tabList.pages
                // only merge when the new tabs differ from the current ones
                if (tabs.size != pages.size ||
                    !tabs.zip(pages).all { it.first == it.second }) {
                    // Duplicates are dropped first. A tab equal to an existing page replaces it in
                    // place, and an unknown tab is inserted at its index in the new list. Pages
                    // missing from the new list are never removed. Example: pages [A,B] with tabs
                    // [A,C,B] gives A kept at 0, C inserted at 1, and B then found at 2, ending as
                    // [A,C,B].
                    tabs.distinct().forEachIndexed { index, tab ->
                        val foundIndex = pages.indexOf(tab)
                        if (foundIndex >= 0) {
                            pages[foundIndex] = tab
                        } else {
                            pages.add(index, tab)
                            // The tab view is updated only when a listener is set, which the first
                            // branch does.
                            tabList.listener?.let { listener ->
                                (listener as TabViewAdapter).naviTabView.addTab(index, tab as NaviTab)
                            }
                        }
                    }
                }
                if (tabView.selectedTab != null) {
                    // Looks up the selected tab in the merged page list, since the merge can shift
                    // positions away from navigator.currentIndex.
                    val newTabIndex = pages.indexOf(tabView.selectedTab!!)
                    if (newTabIndex != navigator.currentIndex) {
                        try {
                            // The index is stored before the transaction, so it changes even if
                            // the transaction throws.
                            navigator.currentIndex = newTabIndex
                            // Every page-tagged fragment is removed and a fresh fragment for the
                            // new index is added under its page name. The fragment is capped at
                            // RESUMED and committed asynchronously, allowing state loss.
                            navigator.fragmentManager.beginTransaction().apply {
                                for (j in 0 until navigator.tabAdapter.pages.size) {
                                    val pageName = navigator.tabAdapter.getPageName(j)
                                    navigator.fragmentManager.findFragmentByTag(pageName)?.let {
                                        remove(it)
                                    }
                                }
                                navigator.tabAdapter.let {
                                    val targetFragment = it.createFragment(newTabIndex)
                                    val targetPageName = it.getPageName(newTabIndex)
                                    add(navigator.containerId, targetFragment, targetPageName)
                                    setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
                                    commitAllowingStateLoss()
                                }
                            }
                        } catch (ex: Throwable) {
                            AppLog.logMessage("HomeTabNavigator", "${ex.message}")
                        }
                    }
                }
            }
        }
    }

    class BannerAdObserver(private val bannerRef: Ref.ObjectRef<BannerAdView?>) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The banner is removed only on a resume while the VIP check holds. Nulling the
            // reference makes later resumes do nothing.
            if (event == Lifecycle.Event.ON_RESUME) {
                if (UserSession.isVipEnabled()) {
                    bannerRef.element?.visibility = View.GONE
                    bannerRef.element?.destroyAd()
                    bannerRef.element = null
                }
            }
        }
    }
}

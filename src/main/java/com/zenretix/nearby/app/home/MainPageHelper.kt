/*
 * Builds and keeps in sync the main screen's bottom tabs and their fragment pager, and optionally
 * shows a fixed banner ad. On the first updateTabs call it creates the tab adapter and pager and
 * opens the home page. Later calls merge the new tab list into the existing adapter and, if the
 * selected tab moved, swap in a fresh fragment at its new index. The ad banner is loaded once and
 * hidden on a later resume if the ad helper says so.
 */
package com.zenretix.nearby.app.home

import abtest.AbTest
import ads.AdHelper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import banner.BannerConfig
import com.zenretix.app.R
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.components.tab.NaviTab
import com.zenretix.nearby.app.components.tab.NaviTabView
import kotlin.jvm.internal.Ref
import logging.Logger
import tablistener.NaviTabListener
import tabpager.TabPager
import tabs.NaviTabAdapter
import tabs.TabUpdater

class MainPageHelper(val activity: MainActivity) : TabUpdater {
    /**
     * Set only in the first-call branch of updateTabs; later calls read the view from the activity
     * binding instead.
     */
    private var tabView: NaviTabView? = null
    private var pagerAdapter: TabPager? = null

    /**
     * Starts empty and becomes "home" when the pager is first built; TabStatusCallback gets this
     * helper and may change it.
     */
    var currentPage: String = ""

    override fun updateTabs(tabs: ArrayList<NaviTab>) {
        val tabView = activity.binding.tabView
        val pagerAdapter = tabView.pagerAdapter
        if (pagerAdapter != null) {
            val adapter = tabView.tabAdapter
            if (adapter != null) {
                val current = adapter.items
                // Same order means equal sizes and pairwise equal tabs; the zip is empty only when
                // both lists are empty, which counts as the same order.
                val sameOrder = tabs.size == current.size && run {
                    val list = tabs.zip(current)
                    if (list.isNotEmpty()) list.all { it.first == it.second } else true
                }

                if (!sameOrder) {
                    // Walks a copy of the new tabs in order, so insertions keep indexes aligned:
                    // current [A,B] and tabs [A,C,B] replace A at 0, insert C at 1 giving [A,C,B],
                    // then find B at 2.
                    tabs.toList().forEachIndexed { index, tab ->
                        val indexOf = current.indexOf(tab)
                        // already present: replace in place
                        if (indexOf >= 0) {
                            current[indexOf] = tab
                        }
                        // new add
                        else {
                            current.add(index, tab)
                            val listener = adapter.listener
                            if (listener != null) {
                                val view = (listener as NaviTabListener).view
                                // Reads the item back at index, which is the tab just inserted,
                                // because the listener's view shares this adapter.
                                view.addTab(index, view.tabAdapter!!.items[index])
                            }
                        }
                    }
                }
                val selectedTab = tabView.selectedTab
                if (selectedTab != null) {
                    // The index is looked up in the new tab list, which after the merge should
                    // match the adapter order when tabs were only added.
                    val selectIndex = tabs.indexOf(selectedTab)
                    val pager = tabView.pagerAdapter!!
                    val currentIndex = pager.currentIndex
                    val adapter = pager.adapter
                    val fragmentManager = pager.fragmentManager
                    // Only a found tab that is not already shown triggers the swap, so repeated
                    // calls with the same selection do no fragment work.
                    if (selectIndex >= 0 && selectIndex != currentIndex) {
                        try {
                            pager.currentIndex = selectIndex
                            val transaction = fragmentManager.beginTransaction()
                            // Removes the fragment under each page tag, so only the newly created
                            // fragment stays in the holder.
                            for (i in 0 until adapter.items.size) {
                                val fragment = fragmentManager.findFragmentByTag(adapter.pageTag(i))
                                if (fragment != null) {
                                    transaction.remove(fragment)
                                }
                            }
                            val fragment = adapter.createFragment(selectIndex)
                            transaction.add(R.id.view_pager_holder, fragment, adapter.pageTag(selectIndex))
                            // Capping at RESUMED lets the added fragment reach the resumed state
                            // together with the activity.
                            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                            transaction.commitAllowingStateLoss()
                        } catch (e: Throwable) {
                            // Any failure in the swap is only logged by its message;
                            // pager.currentIndex was already set before the transaction began.
                            Logger.log(e.message)
                        }
                    }
                }
            }
        } else {
            // 构造新的adapter
            val tabAdapter = NaviTabAdapter(tabs)
            // The pager works on the activity's own fragment manager, so the later swaps run
            // against the same fragments.
            val push = TabPager(activity.supportFragmentManager, tabAdapter)
            tabView.pagerAdapter = push
            this.pagerAdapter = push
            tabView.tabAdapter = tabAdapter
            tabAdapter.listener = NaviTabListener(tabView)
            // Each adapter item gets a view tab at its own index, so view order follows the list
            // passed in.
            for (i in tabAdapter.items.indices) {
                tabView.addTab(i, tabAdapter.items[i])
            }
            this.tabView = tabView
            currentPage = "home"
            // The status listener is attached before selecting "home", so that selection goes
            // through the callback.
            tabView.setTabStatusListener(TabStatusCallback(this))
            tabView.setTabByPageName("home")
        }
    }

    fun loadFixAdBanner() {
        // The banner loads only when the remote test flag, off by default, and the banner config
        // both allow it.
        if (AbTest.getBoolean("ab_settings.asr.enableFixedBannerAd", false)
            && BannerConfig.get().isEnabled()) {
            activity.binding.adLayout.apply {
                visibility = View.VISIBLE
                // A mutable box lets the observer below null out the banner after destroying it,
                // so later resumes do nothing.
                val bannerRef = Ref.ObjectRef<BannerAdView?>()
                bannerRef.element = findViewById<BannerAdView>(R.id.banner_ad).apply {
                    load(4)
                }
                // Stays registered for the activity's lifetime and checks the helper again on
                // every resume until the banner is cleared.
                activity.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        if (AdHelper.shouldHideBanner()) {
                            bannerRef.element?.visibility = View.GONE
                            bannerRef.element?.destroy()
                            bannerRef.element = null
                        }
                    }
                })
            }
        }
    }
}

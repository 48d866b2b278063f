package app.tabview

import com.zenretix.nearby.app.components.tab.NaviTabView

/** Ties a tab list to the tab strip that shows it, so tabs added to the list get their view. */
class TabViewAdapter(val naviTabView: NaviTabView)

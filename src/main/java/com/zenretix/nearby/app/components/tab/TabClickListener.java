package com.zenretix.nearby.app.components.tab;

import android.view.View;

/** Selects its tab in the strip when the tab's view is clicked. */
public final class TabClickListener implements View.OnClickListener {
    public final NaviTabView tabView;
    public final NaviTab tab;

    public TabClickListener(NaviTabView tabView, NaviTab tab) {
        this.tabView = tabView;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        tabView.onTabClick(tabView.tabList.pages.indexOf(tab));
    }
}

// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a row's menu is about to show.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.easeui.modules.menu.EasePopupMenuHelper;

public interface OnMenuPreShowListener {
    void onMenuPreShow(EasePopupMenuHelper menuHelper, int position);
}

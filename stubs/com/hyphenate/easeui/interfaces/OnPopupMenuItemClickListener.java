// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a tap on a row's menu item.
package com.hyphenate.easeui.interfaces;

import android.view.MenuItem;

public interface OnPopupMenuItemClickListener {
    boolean onMenuItemClick(MenuItem item, int position);
}

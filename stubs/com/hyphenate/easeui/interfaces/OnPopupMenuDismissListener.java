// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a row's menu closed.
package com.hyphenate.easeui.interfaces;

import android.widget.PopupMenu;

public interface OnPopupMenuDismissListener {
    void onDismiss(PopupMenu menu);
}

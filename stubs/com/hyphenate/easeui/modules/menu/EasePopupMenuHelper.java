// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a row's long-press menu.
package com.hyphenate.easeui.modules.menu;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.hyphenate.easeui.interfaces.OnPopupMenuDismissListener;

import java.util.ArrayList;
import java.util.List;

public class EasePopupMenuHelper {
    public interface OnItemClick {
        boolean onMenuItemClick(MenuItem item, int position);
    }

    private final List<Object[]> items = new ArrayList<>();
    private PopupMenu popupMenu;
    private OnItemClick itemClickListener;
    private OnPopupMenuDismissListener dismissListener;

    public void addItemMenu(int groupId, int itemId, int order, String title) {
        items.add(new Object[]{groupId, itemId, order, title});
    }

    public void initMenu(View anchor) {
        popupMenu = new PopupMenu(anchor.getContext(), anchor);
        for (Object[] i : items) popupMenu.getMenu().add((int) i[0], (int) i[1], (int) i[2], (String) i[3]);
        items.clear();
        popupMenu.setOnMenuItemClickListener(item -> itemClickListener != null && itemClickListener.onMenuItemClick(item, 0));
        popupMenu.setOnDismissListener(menu -> {
            if (dismissListener != null) dismissListener.onDismiss(menu);
        });
    }

    public PopupMenu getPopupMenu() {
        return popupMenu;
    }

    public void findItemVisible(int id, boolean visible) {
        MenuItem item = popupMenu == null ? null : popupMenu.getMenu().findItem(id);
        if (item != null) item.setVisible(visible);
    }

    public void setOnPopupMenuItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    public void setOnPopupMenuDismissListener(OnPopupMenuDismissListener listener) {
        this.dismissListener = listener;
    }

    public void show(int x, int y) {
        if (popupMenu != null) popupMenu.show();
    }
}

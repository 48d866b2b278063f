/*
 * Bundles the views of a vertical LinearLayout screen that pairs a RecyclerView with a
 * QuickSideBar index, its tips view and a toolbar, each captured once in a final field. getRoot
 * returns the LinearLayout so the whole tree can be placed as one view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.zenretix.nearby.compat.BaseToolbar;

import androidx.viewbinding.ViewBinding;

public final class ContactSidebarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final QuickSideBarTipsView tipsView;
    @NonNull
    public final QuickSideBarView sideBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BaseToolbar toolbar;

    /**
     * Stores each argument unchanged; nothing here finds or checks the views.
     */
    public ContactSidebarBinding(
            @NonNull LinearLayout root,
            @NonNull QuickSideBarTipsView tipsView,
            @NonNull QuickSideBarView sideBar,
            @NonNull RecyclerView recyclerView,
            @NonNull BaseToolbar toolbar
    ) {
        this.root = root;
        this.tipsView = tipsView;
        this.sideBar = sideBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}

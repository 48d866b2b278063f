/*
 * Holds the views of a ConstraintLayout screen built around a NaviTabView: three FrameLayout
 * containers, a ComposeView and the tab view, each fixed at construction. getRoot returns the
 * ConstraintLayout so the screen can be attached as a unit.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.app.components.tab.NaviTabView;

import androidx.viewbinding.ViewBinding;

public final class NaviTabBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FrameLayout rightContainer;
    @NonNull
    public final NaviTabView tabView;
    @NonNull
    public final FrameLayout bottomContainer;

    /**
     * The three FrameLayout parameters share a type, so passing them in the wrong order compiles
     * and silently binds the wrong containers.
     */
    public NaviTabBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout leftContainer,
            @NonNull ComposeView composeView,
            @NonNull FrameLayout rightContainer,
            @NonNull NaviTabView tabView,
            @NonNull FrameLayout bottomContainer
    ) {
        this.root = root;
        this.leftContainer = leftContainer;
        this.composeView = composeView;
        this.rightContainer = rightContainer;
        this.tabView = tabView;
        this.bottomContainer = bottomContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}

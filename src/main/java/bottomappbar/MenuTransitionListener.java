/*
 * Listens to an animation on a BottomAppBar and acts only if the animation was not cancelled. It
 * then consumes a pending nonzero value from the bar's i0 field, if there is one, and calls D with
 * the stored menu view, alignment mode and flag.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuTransitionListener extends AnimatorListenerAdapter {
    public final int alignmentMode;
    public final BottomAppBar bottomAppBar;
    public boolean cancelled;
    public final boolean fabAlignmentModeEndItem;
    public final ActionMenuView menuView;

    public MenuTransitionListener(final BottomAppBar bottomAppBar, final ActionMenuView menuView, final int alignmentMode, final boolean fabAlignmentModeEndItem) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.alignmentMode = alignmentMode;
        this.fabAlignmentModeEndItem = fabAlignmentModeEndItem;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // Android animators call onAnimationEnd after onAnimationCancel as well, so this flag is
        // what keeps a cancelled run from touching the bar.
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (!this.cancelled) {
            final int pendingMenuResId = this.bottomAppBar.i0;
            // A nonzero i0 is consumed: it is reset to 0 before the menu is cleared and the value
            // is passed to m, and menuReplaced tells D whether that happened. With i0 at 0, the
            // menu is left as it is and D gets false.
            final boolean menuReplaced = pendingMenuResId != 0;
            if (pendingMenuResId != 0) {
                this.bottomAppBar.i0 = 0;
                this.bottomAppBar.getMenu().clear();
                this.bottomAppBar.m(pendingMenuResId);
            }
            this.bottomAppBar.D(this.menuView, this.alignmentMode, this.fabAlignmentModeEndItem, menuReplaced);
        }
    }
}

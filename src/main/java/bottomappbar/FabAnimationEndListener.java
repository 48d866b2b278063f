/*
 * Animator listener for one BottomAppBar that sets the bar's b0 field to null when the animation
 * ends, after making sure the bar reference is not null.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public FabAnimationEndListener(final BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // null check on the bar
        this.bottomAppBar.getClass();
        // Also runs after a cancel, since Android animators call onAnimationEnd after
        // onAnimationCancel, so b0 is cleared either way.
        this.bottomAppBar.b0 = null;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // null check on the bar
        this.bottomAppBar.getClass();
    }
}

/*
 * Animator listener for one BottomAppBar that sets the bar's a0 field to null when the animation
 * ends, after making sure the bar reference is not null.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class AnimationEndClearListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public AnimationEndClearListener(final BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // null check on the bar
        this.bottomAppBar.getClass();
        // Also runs after a cancel, since Android animators call onAnimationEnd after
        // onAnimationCancel, so a0 is cleared either way.
        this.bottomAppBar.a0 = null;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // null check on the bar
        this.bottomAppBar.getClass();
    }
}

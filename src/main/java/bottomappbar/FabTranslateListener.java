/*
 * Callback that, when handed a FloatingActionButton, sets its X translation to the value the bar's
 * A returns for the stored position. It then passes the button's k a second callback, whose b only
 * null-checks the bar, together with true.
 */
package bottomappbar;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int position;

    public FabTranslateListener(final BottomAppBar bottomAppBar, final int position) {
        this.bottomAppBar = bottomAppBar;
        this.position = position;
    }

    @Override
    public void a(@NonNull final FloatingActionButton floatingActionButton) {
        // setTranslationX offsets the button from its laid-out position rather than placing it
        // absolutely.
        floatingActionButton.setTranslationX(this.bottomAppBar.A(this.position));
        floatingActionButton.k(new FloatingActionButton.a_2() {
            @Override
            public void b() {
                // null check on the bar
                FabTranslateListener.this.bottomAppBar.getClass();
            }
        }, true);
    }
}

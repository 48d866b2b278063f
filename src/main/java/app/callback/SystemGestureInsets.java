/*
 * Returns the system-gesture part of the given window insets as an Insets value.
 */
package app.callback;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemGestureInsets {

    public static Insets getInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemGestures());
    }
}

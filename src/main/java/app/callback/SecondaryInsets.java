/*
 * Returns the display-cutout part of the given window insets as an Insets value.
 */
package app.callback;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SecondaryInsets {
    public static Insets getInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.displayCutout());
    }
}

/*
 * Sets a window's cutout mode field to 3. The change only takes effect once these params are
 * applied.
 */
package app.callback;

import android.view.WindowManager;

public final class LayoutParamsCutout {
    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}

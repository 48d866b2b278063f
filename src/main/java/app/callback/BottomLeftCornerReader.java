/*
 * Returns the insets' rounded corner at position 3, which can be null when the display reports
 * none.
 */
package app.callback;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class BottomLeftCornerReader {
    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(3);
    }
}

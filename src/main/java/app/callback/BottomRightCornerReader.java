/*
 * Returns the insets' rounded corner at position 2, which can be null when the display reports
 * none.
 */
package app.callback;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class BottomRightCornerReader {
    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(2);
    }
}

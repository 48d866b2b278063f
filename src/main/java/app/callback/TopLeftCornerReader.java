package app.callback;

import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Returns the insets' rounded corner at position 0, which can be null when the display reports
 * none.
 */
public final class TopLeftCornerReader {
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }
}

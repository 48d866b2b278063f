package app.callback;

import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Returns the insets' rounded corner at position 1, which can be null when the display reports
 * none.
 */
public final class TopRightCornerReader {
    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}

package app.stickyheader.measure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Reads a header view's margins (none when its layout params carry no margins). */
public final class MarginMeasurer {
    public static void initMargins(Rect margins, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
            margins.set(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        } else {
            margins.set(0, 0, 0, 0);
        }
    }
}

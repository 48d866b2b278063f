package app.stickyheader.render;

import android.graphics.Rect;

import app.stickyheader.orientation.OrientationProvider;

/** What StickyHeaderDecoration draws a header with: the list's direction and a reusable clip rectangle. */
public final class HeaderDrawer {
    public final OrientationProvider orientationProvider;
    public final Rect clipRect = new Rect();

    public HeaderDrawer(OrientationProvider orientationProvider) {
        this.orientationProvider = orientationProvider;
    }
}

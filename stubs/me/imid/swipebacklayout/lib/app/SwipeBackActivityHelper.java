// Stand-in for SwipeBackLayout's activity helper (not served): puts the activity's content inside a SwipeBackLayout.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /** Moves the content view (the decor view's first child) into the swipe layout. */
    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null || content == swipeBackLayout) return;
        decor.removeView(content);
        swipeBackLayout.addView(content);
        decor.addView(swipeBackLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}

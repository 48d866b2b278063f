// Stand-in for SwipeBackLayout (not served): a layout around the activity's content that follows a rightward drag from the left edge; released past the threshold, it tells its listeners and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    /** Part of the width the content must travel to count as swiped back. */
    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int EDGE_SIZE_DP = 20;

    public interface SwipeListener {
        /** The content was released past the threshold. */
        void onContentViewSwipedBack();

        /** The drag crossed the threshold. */
        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private boolean enableGesture = true;
    private boolean dragging;
    private boolean overThreshold;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /** Moves the activity's content view (the decor view's first child) into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null || content == this) return;
        decor.removeView(content);
        addView(content);
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            float edge = EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
            // Only a touch within the left edge starts a drag here; the library can also track the
            // right and bottom edges.
            dragging = downX <= edge;
            overThreshold = false;
        }
        return dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getX() > downX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (!enableGesture || !dragging || content == null) return super.onTouchEvent(event);
        float dx = Math.max(0f, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                if (!overThreshold && dx > getWidth() * SCROLL_THRESHOLD) {
                    overThreshold = true;
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onScrollOverThreshold();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On a release past the threshold, this stub snaps the content back and finishes
                // the activity at once; the library instead slides the content off the right edge
                // and finishes when it settles.
                content.setTranslationX(0f);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() * SCROLL_THRESHOLD) {
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onContentViewSwipedBack();
                    if (activity != null && !activity.isFinishing()) activity.finish();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}

// Stand-in for SwipeBackLayout (me.imid.swipebacklayout): a layout whose content a left-edge drag slides away, finishing the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                boolean away = xvel > 0 || child.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(away ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Moves the decor view's content into this layout, keeping the window background on it. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}

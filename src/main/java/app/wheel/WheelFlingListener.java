/*
 * Gesture listener for a WheelView. On a fling, it cancels the view's pending future and schedules
 * a FlingRunnable, carrying the vertical velocity, to run every 5 ms on the view's executor.
 */
package app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenretix.nearby.third.wheelview.view.WheelView;

import java.util.concurrent.TimeUnit;

import app.wheel.fling.FlingRunnable;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView view) {
        this.wheelView = view;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        WheelView view = this.wheelView;
        view.cancelFuture();
        // The handle is stored in view.future, so a later cancelFuture call can reach it.
        view.future = view.executor.scheduleWithFixedDelay(new FlingRunnable(view, velocityY), 0, 5, TimeUnit.MILLISECONDS);
        // Returning true reports the fling as consumed.
        return true;
    }
}

/*
 * When run, it passes the wheel's current item, read at run time, to the wheel's
 * onItemSelectedListener, which must already be set.
 */
package wheel;

import com.zenretix.nearby.third.wheelview.view.WheelView;

public final class WheelSelectionRunnable implements Runnable {
    public final WheelView wheelView;

    public WheelSelectionRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}

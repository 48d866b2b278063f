package app.callback;

import app.ntp.TimeUtils;


public final class SwitchRunnable implements Runnable {

    public final Object target;
    public final int which;

    public SwitchRunnable(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void run() {
        // The clock's idle sync (kind 2) ignores target and calls TimeUtils.sync.
        switch (which) {
            default:
                TimeUtils.sync();
        }
    }
}

package app.callback;

import app.ntp.TimeUtils;

import com.inmobi.media.C1;
import com.inmobi.media.q1_2;

public final class SwitchRunnable implements Runnable {

    public final Object target;
    public final int which;

    public SwitchRunnable(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 and 1 cast target to C1 and q1_2; any other value ignores target and calls
        // TimeUtils.sync.
        switch (which) {
            case 0:
                C1.a((C1) target);
                return;
            case 1:
                q1_2.f((q1_2) target);
                return;
            default:
                TimeUtils.sync();
        }
    }
}

/*
 * Runnable with two constructors, and each one fixes kind. The A3 constructor sets kind 0 with a
 * null extra. The p5_2 constructor sets kind 1 and keeps its String. run dispatches on kind to the
 * matching static method, passing the stored target, flag and extra.
 */
package app.callback;

import com.inmobi.media.A3;
import com.inmobi.media.Ib;
import com.inmobi.media.p5_2;

public final class TaskRunnable implements Runnable {

    public final boolean flag;
    public final Object target;
    public final int kind;
    public final Object extra;

    public TaskRunnable(A3 target, boolean flag) {
        kind = 0;
        this.target = target;
        extra = null;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Only the A3 constructor sets kind 0, so extra is always null on this path.
                A3.a((A3) target, (Ib) extra, flag);
                return;
            default:
                p5_2.a((p5_2) target, flag, (String) extra);
                return;
        }
    }

    public TaskRunnable(p5_2 target, boolean flag, String extra) {
        kind = 1;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }
}

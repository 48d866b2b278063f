/*
 * Runnable that picks a no-argument call by its which code. The value 0 runs b3_2.O, and any other
 * value runs OpenIMClient.b.
 */
package app.callback;

import com.inmobi.media.b3_2;

import io.openim.android.sdk.OpenIMClient;

public final class DispatchRunnable implements Runnable {

    public final int which;

    public DispatchRunnable(int which) {
        this.which = which;
    }

    @Override
    public final void run() {
        switch (which) {
            case 0:
                b3_2.O();
                return;
            default:
                OpenIMClient.b();
        }
    }
}

/*
 * Runnable that chooses a no-argument static call by its which code. The value 0 runs Db.b, 1 runs
 * b3_2.I, and any other value runs OpenIMClient.a.
 */
package app.callback;

import com.inmobi.media.Db;
import com.inmobi.media.b3_2;

import io.openim.android.sdk.OpenIMClient;

public final class ServiceRunnable implements Runnable {

    public final int which;

    public ServiceRunnable(int i) {
        this.which = i;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                Db.b();
                return;
            case 1:
                b3_2.I();
                return;
            default:
                OpenIMClient.a();
        }
    }
}

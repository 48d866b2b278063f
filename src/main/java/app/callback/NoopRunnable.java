/*
 * Runnable whose run calls n2_2.a with no arguments, so it can be queued.
 */
package app.callback;

import com.inmobi.media.n2_2;

public final class NoopRunnable implements Runnable {

    public NoopRunnable() {
    }

    @Override
    public final void run() {
        n2_2.a();
    }
}

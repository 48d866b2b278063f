/*
 * Runnable that chooses a no-argument static call by its which code. The value 0 runs Hb.f, and
 * any other value runs Conversation.b.
 */
package app.callback;

import com.inmobi.media.Hb;

import io.openim.android.sdk.conversation.Conversation;

public final class HistoryRunnable implements Runnable {
    public final int which;

    public HistoryRunnable(int i) {
        this.which = i;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                Hb.f();
                return;
            default:
                Conversation.b();
        }
    }
}

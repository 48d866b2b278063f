/*
 * Runnable that holds a which code and two untyped arguments, and casts the arguments according to
 * that code when run. The value 0 passes WindowInsets and Context to k3_2.b. Any other value
 * passes a _FriendshipListener and a FriendInfo to _FriendshipListener.e.
 */
package app.callback;

import android.content.Context;
import android.view.WindowInsets;

import com.inmobi.media.k3_2;

import io.openim.android.sdk.listener._FriendshipListener;
import io.openim.android.sdk.models.FriendInfo;

public final class FriendRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int which;

    public FriendRunnable(int which, Object first, Object second) {
        this.which = which;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int which = this.which;
        Object second = this.second;
        Object first = this.first;
        // Argument types are checked only here, so a which value that does not match them fails as
        // ClassCastException when run executes.
        switch (which) {
            case 0:
                k3_2.b((WindowInsets) first, (Context) second);
                return;
            default:
                _FriendshipListener.e((_FriendshipListener) first, (FriendInfo) second);
        }
    }
}

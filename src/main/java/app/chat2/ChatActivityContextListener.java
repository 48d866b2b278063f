/*
 * Calls inject() on the held Hilt_ChatActivity whenever a Context becomes available; the passed
 * Context itself is ignored.
 */
package app.chat2;

import android.content.Context;

import com.zenretix.nearby.app.im.Hilt_ChatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChatActivityContextListener implements OnContextAvailableListener {
    /**
     * Final and set once in the constructor, so every callback injects into the same activity.
     */
    public final Hilt_ChatActivity activity;

    public ChatActivityContextListener(Hilt_ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}

/*
 * Listener that calls inject() on the stored Hilt_PartyChatActivity when the activity reports that
 * its context is available; the Context argument itself is not used.
 */
package app.party3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.party.Hilt_PartyChatActivity;

public final class PartyChatCallback implements OnContextAvailableListener {
    public final Hilt_PartyChatActivity activity;

    public PartyChatCallback(Hilt_PartyChatActivity hilt_PartyChatActivity) {
        this.activity = hilt_PartyChatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}

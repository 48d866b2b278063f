package app.party3;

import android.content.Context;

import com.zenretix.nearby.party.Hilt_PartyChatActivity;

public final class PartyChatCallback implements e.b_2 {
    public final Hilt_PartyChatActivity activity;

    public PartyChatCallback(Hilt_PartyChatActivity hilt_PartyChatActivity) {
        this.activity = hilt_PartyChatActivity;
    }

    /**
     * Ignores the given context and always runs injection on the stored activity.
     */
    @Override // e.b_2
    public final void a(Context context) {
        this.activity.inject();
    }
}

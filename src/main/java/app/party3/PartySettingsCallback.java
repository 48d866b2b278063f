/*
 * Listener that calls inject() on the stored Hilt_PartySettingsActivity when the activity reports
 * that its context is available; the Context argument itself is not used.
 */
package app.party3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.party.Hilt_PartySettingsActivity;

public final class PartySettingsCallback implements OnContextAvailableListener {
    public final Hilt_PartySettingsActivity activity;

    public PartySettingsCallback(Hilt_PartySettingsActivity hilt_PartySettingsActivity) {
        this.activity = hilt_PartySettingsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}

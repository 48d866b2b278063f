/*
 * Listener that calls inject() on the stored Hilt_BagActivity when the activity reports that its
 * context is available; the Context argument itself is not used.
 */
package app.party.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.party.feature.store.Hilt_BagActivity;

public final class BagActivityCallback implements OnContextAvailableListener {
    public final Hilt_BagActivity activity;

    public BagActivityCallback(Hilt_BagActivity hilt_BagActivity) {
        this.activity = hilt_BagActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}

/*
 * Listener that calls inject() on the stored Hilt_StoreActivity when the activity reports that its
 * context is available; the Context argument itself is not used.
 */
package app.party.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.party.feature.store.Hilt_StoreActivity;

public final class StoreActivityCallback implements OnContextAvailableListener {
    public final Hilt_StoreActivity activity;

    public StoreActivityCallback(Hilt_StoreActivity hilt_StoreActivity) {
        this.activity = hilt_StoreActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}

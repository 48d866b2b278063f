package app.party.ui2;

import android.content.Context;

import com.zenretix.nearby.party.feature.store.Hilt_StoreActivity;

public final class StoreActivityCallback implements e.b_2 {
    public final Hilt_StoreActivity activity;

    public StoreActivityCallback(Hilt_StoreActivity hilt_StoreActivity) {
        this.activity = hilt_StoreActivity;
    }

    /**
     * The context argument is unused; each call just runs injection on the held activity.
     */
    @Override // e.b_2
    public final void a(Context context) {
        this.activity.inject();
    }
}

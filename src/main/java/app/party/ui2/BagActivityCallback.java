package app.party.ui2;

import android.content.Context;

import com.zenretix.nearby.party.feature.store.Hilt_BagActivity;

public final class BagActivityCallback implements e.b_2 {
    public final Hilt_BagActivity activity;

    public BagActivityCallback(Hilt_BagActivity hilt_BagActivity) {
        this.activity = hilt_BagActivity;
    }

    /**
     * Ignores the given context and always runs injection on the stored activity.
     */
    @Override // e.b_2
    public final void a(Context context) {
        this.activity.inject();
    }
}

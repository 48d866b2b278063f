/*
 * Base activity that adds a context-available listener in its constructor and exposes a one-shot
 * inject step, which casts its component to the gift supporter component type and checks that it
 * exists.
 */
package com.zenretix.nearby.party.commercial.gift.support;

import com.zenretix.nearby.compat.BaseActivity;

import app.hilt.gift.GiftSupporterActivityComponent;
import app.hilt.gift.GiftSupporterContextListener;

public abstract class Hilt_GiftSupporterActivity extends BaseActivity {
    /**
     * Becomes true on the first inject call, so repeated calls skip the component lookup.
     */
    public boolean injected = false;

    public Hilt_GiftSupporterActivity() {
        addOnContextAvailableListener(new GiftSupporterContextListener(this));
    }

    @Override
    public final void inject() {
        // Only the first call does the cast and check; after that, inject does nothing.
        if (!injected) {
            injected = true;
            GiftSupporterActivityComponent component = (GiftSupporterActivityComponent) this.generatedComponent();
            GiftSupporterActivity activity = (GiftSupporterActivity) this;
            // throws if no component is available
            component.getClass();
        }
    }

}

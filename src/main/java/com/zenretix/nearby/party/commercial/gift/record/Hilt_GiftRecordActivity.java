/*
 * Base activity that registers a context-available listener when constructed and offers a one-shot
 * inject step, which casts its component to the gift record component type and checks that the
 * component exists.
 */
package com.zenretix.nearby.party.commercial.gift.record;

import com.zenretix.nearby.compat.BaseCompatActivity;

import app.gift.view.GiftRecordActivityComponent;
import app.gift.view.GiftRecordContextListener;



public abstract class Hilt_GiftRecordActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> {
    /**
     * Set by the first inject call so that later calls return at once; public, so other code can
     * read it or reset it.
     */
    public boolean injected = false;

    public Hilt_GiftRecordActivity() {
        addOnContextAvailableListener(new GiftRecordContextListener(this));
    }

    @Override
    public final void inject() {
        // This guard makes inject idempotent, so the cast and the existence check run at most once
        // per instance.
        if (!injected) {
            injected = true;
            GiftRecordActivityComponent component = (GiftRecordActivityComponent) this.generatedComponent();
            GiftRecordActivity activity = (GiftRecordActivity) this;
            // throws if no component is available
            component.getClass();
        }
    }

}

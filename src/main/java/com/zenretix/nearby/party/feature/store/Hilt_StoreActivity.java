/*
 * Base activity that registers a store context-available listener when constructed and offers a
 * one-shot inject() that casts the generated component to the store injector type.
 */
package com.zenretix.nearby.party.feature.store;

import com.zenretix.nearby.compat.BaseCompatActivity;

import app.party.ui2.StoreActivityCallback;


public abstract class Hilt_StoreActivity<VB extends androidx.viewbinding.ViewBinding> extends
        BaseCompatActivity<VB> {
    public boolean injected = false;

    public Hilt_StoreActivity() {
        addOnContextAvailableListener(new StoreActivityCallback(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so repeated calls do nothing and the cast runs at most
        // once per instance.
        if (!injected) {
            injected = true;
            StoreActivity_GeneratedInjector injector = (StoreActivity_GeneratedInjector) generatedComponent();
            StoreActivity activity = (StoreActivity) this;
            injector.getClass();
        }
    }
}

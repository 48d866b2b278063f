/*
 * Base activity that registers a bag context-available listener when constructed and offers a
 * one-shot inject() that casts the generated component to the bag injector type.
 */
package com.zenretix.nearby.party.feature.store;

import com.zenretix.nearby.compat.BaseCompatActivity;

import app.party.ui2.BagActivityCallback;


public abstract class Hilt_BagActivity<VB extends androidx.viewbinding.ViewBinding> extends
        BaseCompatActivity<VB> {
    public boolean injected = false;

    public Hilt_BagActivity() {
        addOnContextAvailableListener(new BagActivityCallback(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so later calls do nothing and the cast runs at most
        // once per instance.
        if (!injected) {
            injected = true;
            BagActivity_GeneratedInjector injector = (BagActivity_GeneratedInjector) generatedComponent();
            BagActivity activity = (BagActivity) this;
            injector.getClass();
        }
    }
}

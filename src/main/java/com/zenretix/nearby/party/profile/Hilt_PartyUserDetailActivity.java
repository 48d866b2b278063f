/*
 * Base activity for view-binding screens that registers the user-detail injector as a
 * context-available listener when constructed, with a one-shot inject() that casts the generated
 * component to the K component type.
 */
package com.zenretix.nearby.party.profile;

import com.zenretix.nearby.compat.BaseCompatActivity;

import party.profile.ui.PartyProfileComponentK;
import party.profile.ui.PartyUserDetailInjector;

public abstract class Hilt_PartyUserDetailActivity<VB extends androidx.viewbinding.ViewBinding> extends
        BaseCompatActivity<VB> {
    public boolean injected = false;

    public Hilt_PartyUserDetailActivity() {
        addOnContextAvailableListener(new PartyUserDetailInjector(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so repeat calls return at once and the cast runs at
        // most once.
        if (!injected) {
            injected = true;
            PartyProfileComponentK injector = (PartyProfileComponentK) generatedComponent();
            PartyUserDetailActivity activity = (PartyUserDetailActivity) this;
            injector.getClass();
        }
    }
}

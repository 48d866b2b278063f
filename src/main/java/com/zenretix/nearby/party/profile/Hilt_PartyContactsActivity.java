/*
 * Base activity that registers the contacts injector as a context-available listener when
 * constructed, with a one-shot inject() that casts the generated component to the Y0 component
 * type.
 */
package com.zenretix.nearby.party.profile;

import com.zenretix.nearby.compat.BaseActivity;

import party.profile.ui.PartyProfileComponentY0;
import party.profile.ui.PartyContactsInjector;

public abstract class Hilt_PartyContactsActivity extends
        BaseActivity {
    public boolean injected = false;

    public Hilt_PartyContactsActivity() {
        addOnContextAvailableListener(new PartyContactsInjector(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so repeat calls return at once and the cast runs at
        // most once.
        if (!injected) {
            injected = true;
            PartyProfileComponentY0 injector = (PartyProfileComponentY0) generatedComponent();
            PartyContactsActivity activity = (PartyContactsActivity) this;
            injector.getClass();
        }
    }
}

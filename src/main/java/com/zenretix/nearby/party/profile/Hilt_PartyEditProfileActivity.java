/*
 * Base activity that registers the edit-profile injector as a context-available listener when
 * constructed, with a one-shot inject() that casts the generated component to the S1 component
 * type.
 */
package com.zenretix.nearby.party.profile;

import com.zenretix.nearby.compat.BaseActivity;

import party.profile.ui.PartyProfileComponentS1;
import party.profile.ui.PartyEditProfileInjector;

public abstract class Hilt_PartyEditProfileActivity extends
        BaseActivity {
    public boolean injected = false;

    public Hilt_PartyEditProfileActivity() {
        addOnContextAvailableListener(new PartyEditProfileInjector(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so repeat calls return at once and the cast runs at
        // most once.
        if (!injected) {
            injected = true;
            PartyProfileComponentS1 injector = (PartyProfileComponentS1) generatedComponent();
            PartyEditProfileActivity activity = (PartyEditProfileActivity) this;
            injector.getClass();
        }
    }
}

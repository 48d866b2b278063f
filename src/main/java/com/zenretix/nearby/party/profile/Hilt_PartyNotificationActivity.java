/*
 * Base activity that registers the notification injector as a context-available listener when
 * constructed, with a one-shot inject() that casts the generated component to the J0 component
 * type.
 */
package com.zenretix.nearby.party.profile;

import com.zenretix.nearby.compat.BaseActivity;

import party.profile.ui.PartyProfileComponentJ0;
import party.profile.ui.PartyNotificationInjector;

public abstract class Hilt_PartyNotificationActivity extends
        BaseActivity {
    public boolean injected = false;

    public Hilt_PartyNotificationActivity() {
        addOnContextAvailableListener(new PartyNotificationInjector(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so repeat calls return at once and the cast runs at
        // most once.
        if (!injected) {
            injected = true;
            PartyProfileComponentJ0 injector = (PartyProfileComponentJ0) generatedComponent();
            PartyNotificationActivity activity = (PartyNotificationActivity) this;
            injector.getClass();
        }
    }
}

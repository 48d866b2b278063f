/*
 * Base activity that registers a party-list context listener when constructed and offers a
 * one-shot inject() that casts the generated component to the party-list injector type.
 */
package com.zenretix.nearby.party.list;

import com.zenretix.nearby.compat.BaseActivity;

import app.hilt.party.PartyListContextListener;

public abstract class Hilt_PartyListActivity extends
        BaseActivity {
    public boolean injected = false;

    public Hilt_PartyListActivity() {
        addOnContextAvailableListener(new PartyListContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so only the first call does any work.
        if (!injected) {
            injected = true;
            PartyListActivity_GeneratedInjector injector = (PartyListActivity_GeneratedInjector) generatedComponent();
            PartyListActivity activity = (PartyListActivity) this;
            injector.getClass();
        }
    }
}

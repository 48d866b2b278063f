/*
 * Base activity that registers the discover-local injector as a context-available listener and
 * offers a one-shot inject() that casts the generated component to the marker type.
 */
package com.zenretix.nearby.party.profile;

import com.zenretix.nearby.compat.BaseActivity;

import party.profile.ui.GeneratedComponentMarker;
import party.profile.ui.DiscoverLocalInjector;

public abstract class Hilt_DiscoverLocalActivity extends
        BaseActivity {
    public boolean injected = false;

    public Hilt_DiscoverLocalActivity() {
        addOnContextAvailableListener(new DiscoverLocalInjector(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the cast, so repeat calls return at once and the cast runs at
        // most once.
        if (!injected) {
            injected = true;
            GeneratedComponentMarker injector = (GeneratedComponentMarker) generatedComponent();
            DiscoverLocalActivity activity = (DiscoverLocalActivity) this;
            injector.getClass();
        }
    }
}

/*
 * Generic base activity over a view binding type that registers a context-available listener at
 * construction and runs a one-shot inject, casting its component to the couple homepage component
 * type and checking that the component exists.
 */
package com.zenretix.nearby.party.couple;

import com.zenretix.nearby.compat.BaseCompatActivity;

import app.couple.CoupleHomepageActivityComponent;
import app.couple.CoupleHomepageContextListener;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_CoupleHomepageActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> {
    /**
     * Flips to true on the first inject so that the lookup is never repeated for this instance.
     */
    public boolean injected = false;

    public Hilt_CoupleHomepageActivity() {
        addOnContextAvailableListener(new CoupleHomepageContextListener(this));
    }

    @Override
    public final void inject() {
        // Once injected is set, later calls return without touching the component.
        if (!injected) {
            injected = true;
            CoupleHomepageActivityComponent component = (CoupleHomepageActivityComponent) this.generatedComponent();
            CoupleHomepageActivity activity = (CoupleHomepageActivity) this;
            // throws if no component is available
            component.getClass();
        }
    }

}

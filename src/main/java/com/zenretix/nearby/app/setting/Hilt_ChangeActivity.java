/*
 * Abstract activity base whose constructor registers a ChangeContextListener with this instance.
 * The first inject call passes this instance to the component's injet.
 */
package com.zenretix.nearby.app.setting;

import com.zenretix.nearby.compat.BaseActivity;

import setting.ChangeComponent;
import setting.ChangeContextListener;

public abstract class Hilt_ChangeActivity extends BaseActivity {

    public boolean injected18 = false;


    public Hilt_ChangeActivity() {
        addOnContextAvailableListener(new ChangeContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected18) {
            // The flag is set before injet, so repeat calls do nothing.
            injected18 = true;
            ((ChangeComponent) generatedComponent()).injet((ChangeActivity) this);
        }
    }

}

/*
 * Abstract activity base whose constructor registers a SettingContextListener with this instance.
 * The first inject call passes this instance to the component's injet.
 */
package com.zenretix.nearby.app.setting;

import com.zenretix.nearby.compat.BaseActivity;

import setting.SettingComponent;
import setting.SettingContextListener;

public abstract class Hilt_SettingActivity extends BaseActivity {

    public boolean injected19 = false;


    public Hilt_SettingActivity() {
        addOnContextAvailableListener(new SettingContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected19) {
            // The flag is set before injet, so repeat calls do nothing.
            injected19 = true;
            ((SettingComponent) generatedComponent()).injet((SettingActivity) this);
        }
    }

}

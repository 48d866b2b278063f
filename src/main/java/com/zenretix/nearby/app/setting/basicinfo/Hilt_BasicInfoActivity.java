/*
 * Abstract activity base whose constructor registers a BasicInfoContextListener with this
 * instance. On the first inject call, it casts the component to AmComponentL and calls getClass on
 * it.
 */
package com.zenretix.nearby.app.setting.basicinfo;

import app.address.ui.AmComponentL;
import basicinfo.BasicInfoContextListener;

import com.zenretix.nearby.compat.BaseActivity;

public abstract class Hilt_BasicInfoActivity extends BaseActivity {

    public boolean injected20 = false;


    public Hilt_BasicInfoActivity() {
        addOnContextAvailableListener(new BasicInfoContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected20) {
            injected20 = true;
            AmComponentL component = (AmComponentL) generatedComponent();
            // Throws ClassCastException unless the concrete subclass is a BasicInfoActivity.
            BasicInfoActivity activity = (BasicInfoActivity) this;
            component.getClass();
        }
    }

}

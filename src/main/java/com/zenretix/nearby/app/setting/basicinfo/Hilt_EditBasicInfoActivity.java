/*
 * Abstract activity base whose constructor registers an EditBasicInfoContextListener with this
 * instance. On the first inject call, it casts the component to AmComponentN and calls getClass on
 * it.
 */
package com.zenretix.nearby.app.setting.basicinfo;

import app.address.ui.AmComponentN;
import basicinfo.EditBasicInfoContextListener;

import com.zenretix.nearby.compat.BaseActivity;

public abstract class Hilt_EditBasicInfoActivity extends BaseActivity {

    public boolean injected21 = false;


    public Hilt_EditBasicInfoActivity() {
        addOnContextAvailableListener(new EditBasicInfoContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected21) {
            injected21 = true;
            AmComponentN component = (AmComponentN) generatedComponent();
            // Throws ClassCastException unless the concrete subclass is an EditBasicInfoActivity.
            EditBasicInfoActivity activity = (EditBasicInfoActivity) this;
            component.getClass();
        }
    }

}

/*
 * Abstract activity base whose constructor registers a BlockContextListener with this instance.
 * The first inject call passes this instance to the component's injet.
 */
package com.zenretix.nearby.app.setting;

import com.zenretix.nearby.compat.BaseActivity;

import setting.BlockComponent;
import setting.BlockContextListener;

public abstract class Hilt_BlockActivity extends BaseActivity {

    public boolean injected17 = false;


    public Hilt_BlockActivity() {
        addOnContextAvailableListener(new BlockContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected17) {
            // The flag is set first, so injet runs at most once.
            injected17 = true;
            ((BlockComponent) generatedComponent()).injet((BlockActivity) this);
        }
    }

}

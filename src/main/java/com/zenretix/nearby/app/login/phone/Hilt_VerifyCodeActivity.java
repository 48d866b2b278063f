/*
 * Abstract activity base whose constructor registers a SwipeBackActivityListener for this
 * instance, and whose inject casts the component to LoginHiltComponentF on the first call only.
 */
package com.zenretix.nearby.app.login.phone;

import com.zenretix.nearby.compat.BaseActivity;

import app.login.hilt.LoginHiltComponentF;
import com.zenretix.nearby.compat.SwipeBackActivityListener;

public abstract class Hilt_VerifyCodeActivity extends BaseActivity {

    public boolean injected15 = false;


    public Hilt_VerifyCodeActivity() {
        addOnContextAvailableListener(new SwipeBackActivityListener(this));
    }


    @Override
    public final void inject() {
        if (!injected15) {
            injected15 = true;
            LoginHiltComponentF component = (LoginHiltComponentF) generatedComponent();
            // The subclass must be a VerifyCodeActivity, or this cast throws.
            VerifyCodeActivity activity = (VerifyCodeActivity) this;
        }
    }

}

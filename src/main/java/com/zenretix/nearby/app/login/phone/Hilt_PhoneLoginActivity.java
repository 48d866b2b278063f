/*
 * Abstract activity base whose constructor registers a SwipeBackActivityListener for this
 * instance, and whose inject casts the component to LoginHiltComponentE on the first call only.
 */
package com.zenretix.nearby.app.login.phone;

import com.zenretix.nearby.compat.BaseActivity;

import app.login.hilt.LoginHiltComponentE;
import com.zenretix.nearby.compat.SwipeBackActivityListener;

public abstract class Hilt_PhoneLoginActivity extends BaseActivity {

    public boolean injected14 = false;


    public Hilt_PhoneLoginActivity() {
        addOnContextAvailableListener(new SwipeBackActivityListener(this));
    }


    @Override
    public final void inject() {
        if (!injected14) {
            injected14 = true;
            LoginHiltComponentE component = (LoginHiltComponentE) generatedComponent();
            // The subclass must be a PhoneLoginActivity, or this cast throws.
            PhoneLoginActivity activity = (PhoneLoginActivity) this;
        }
    }

}

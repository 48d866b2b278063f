/*
 * Abstract activity base whose constructor registers a RegisterActivityCallback for this instance,
 * and whose inject body runs once per instance.
 */
package com.zenretix.nearby.app.login;

import com.zenretix.nearby.compat.BaseActivity;

import app.login2.RegisterActivityCallback;
import app.login2.LoginComponent;

public abstract class Hilt_RegisterActivity extends BaseActivity {

    public boolean injected12 = false;


    public Hilt_RegisterActivity() {
        addOnContextAvailableListener(new RegisterActivityCallback(this));
    }


    @Override
    public final void inject() {
        if (!injected12) {
            injected12 = true;
            LoginComponent component = (LoginComponent) generatedComponent();
            // Casting this to RegisterActivity throws ClassCastException unless the concrete
            // subclass is one.
            RegisterActivity activity = (RegisterActivity) this;
        }
    }

}

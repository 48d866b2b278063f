/*
 * Abstract activity base whose constructor registers a SwipeBackActivityListener for this
 * instance, and whose inject casts the component to LoginComponent on the first call only.
 */
package com.zenretix.nearby.app.login.country;

import com.zenretix.nearby.compat.BaseActivity;

import app.login2.LoginComponent;
import com.zenretix.nearby.compat.SwipeBackActivityListener;

public abstract class Hilt_CountrySelectActivity extends BaseActivity {

    public boolean injected13 = false;


    public Hilt_CountrySelectActivity() {
        addOnContextAvailableListener(new SwipeBackActivityListener(this));
    }


    @Override
    public final void inject() {
        if (!injected13) {
            injected13 = true;
            LoginComponent component = (LoginComponent) generatedComponent();
            // The subclass must be a CountrySelectActivity, or this cast throws.
            CountrySelectActivity activity = (CountrySelectActivity) this;
        }
    }

}

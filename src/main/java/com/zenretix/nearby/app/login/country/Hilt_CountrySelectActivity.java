package com.zenretix.nearby.app.login.country;

import com.zenretix.nearby.compat.BaseActivity;

import country.CountrySelectComponent;
import country.CountrySelectContextListener;

public abstract class Hilt_CountrySelectActivity extends BaseActivity {

    public boolean injected13 = false;


    public Hilt_CountrySelectActivity() {
        // Added in the constructor so it is attached before the context becomes available.
        addOnContextAvailableListener(new CountrySelectContextListener(this));
    }


    @Override
    public final void inject() {
        // The flag limits injection to once per instance, however often inject() is called.
        if (!injected13) {
            injected13 = true;
            ((CountrySelectComponent) generatedComponent()).injet((CountrySelectActivity) this);
        }
    }

}

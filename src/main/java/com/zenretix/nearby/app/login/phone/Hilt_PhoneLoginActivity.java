package com.zenretix.nearby.app.login.phone;

import com.zenretix.nearby.compat.BaseActivity;

import phone.PhoneLoginComponent;
import phone.PhoneLoginContextListener;

public abstract class Hilt_PhoneLoginActivity extends BaseActivity {

    public boolean injected14 = false;


    public Hilt_PhoneLoginActivity() {
        // Registered in the constructor, so it is in place when the context becomes available.
        addOnContextAvailableListener(new PhoneLoginContextListener(this));
    }


    @Override
    public final void inject() {
        // The flag limits injection to once; the cast requires a PhoneLoginActivity instance.
        if (!injected14) {
            injected14 = true;
            ((PhoneLoginComponent) generatedComponent()).injet((PhoneLoginActivity) this);
        }
    }

}

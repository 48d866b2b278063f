/*
 * Abstract activity base that registers a VoiceCallContextListener built with this instance in its
 * constructor and runs inject's body only once.
 */
package com.zenretix.nearby.app.im.voicecall;

import com.zenretix.nearby.compat.BaseActivity;

import app.voicecall.ui.VoiceCallActivity_GeneratedInjector;

public abstract class Hilt_VoiceCallActivity extends BaseActivity {

    public boolean injected11 = false;


    public Hilt_VoiceCallActivity() {
        addOnContextAvailableListener(new VoiceCallContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected11) {
            // The flag is set before the cast, so repeat calls skip the cast.
            injected11 = true;
            VoiceCallActivity_GeneratedInjector component = (VoiceCallActivity_GeneratedInjector) generatedComponent();
        }
    }

}

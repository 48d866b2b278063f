/*
 * Abstract activity base whose constructor registers a VoiceBeCalledContextListener built with
 * this instance, and whose inject body runs at most once.
 */
package com.zenretix.nearby.app.im.voicecall;

import com.zenretix.nearby.compat.BaseActivity;

import app.voicecall.ui.VoiceBeCalledActivity_GeneratedInjector;

public abstract class Hilt_VoiceBeCalledActivity extends BaseActivity {

    public boolean injected10 = false;


    public Hilt_VoiceBeCalledActivity() {
        addOnContextAvailableListener(new VoiceBeCalledContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected10) {
            // The flag is set before the cast, so if the cast throws, later calls still return at
            // once.
            injected10 = true;
            VoiceBeCalledActivity_GeneratedInjector component = (VoiceBeCalledActivity_GeneratedInjector) generatedComponent();
        }
    }

}

/*
 * When the held Hilt_VoiceCallActivity reports its context as available, this listener calls that
 * activity's inject. The context argument itself is never read.
 */
package com.zenretix.nearby.app.im.voicecall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once its context is available. */
public final class VoiceCallContextListener implements OnContextAvailableListener {

    public final Hilt_VoiceCallActivity activity;

    public VoiceCallContextListener(Hilt_VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}

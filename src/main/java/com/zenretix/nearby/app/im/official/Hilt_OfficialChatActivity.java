/*
 * Runs a one-time setup for OfficialChatActivity. The constructor registers a context-available
 * listener that calls inject, and inject casts generatedComponent() to ChatComponent and this to
 * OfficialChatActivity, which throws ClassCastException if either type differs.
 */
package com.zenretix.nearby.app.im.official;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.compat.BaseActivity;

import app.chat.ChatComponent;

public abstract class Hilt_OfficialChatActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_OfficialChatActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Flipped before the casts, so later calls skip them even if the first attempt threw.
            injected = true;
            ChatComponent component = (ChatComponent) generatedComponent();
            OfficialChatActivity activity = (OfficialChatActivity) this;
            // Nothing is injected; only the component's presence is checked
            component.getClass();
        }
    }
}

/*
 * Abstract base activity that registers a ChatActivityContextListener when it is constructed. Its
 * inject method does its work at most once per instance.
 */
package com.zenretix.nearby.app.im;

import com.zenretix.nearby.compat.BaseActivity;

import app.chat.ChatComponent;
import app.chat2.ChatActivityContextListener;

public abstract class
Hilt_ChatActivity extends BaseActivity {
    public boolean injected4 = false;

    public Hilt_ChatActivity() {
        addOnContextAvailableListener(new ChatActivityContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the component is resolved, so later calls return at once.
        if (!injected4) {
            injected4 = true;
            // Resolves the component; nothing is injected here.
            ChatComponent component = (ChatComponent) generatedComponent();
            ChatActivity activity = (ChatActivity) this;
        }
    }
}

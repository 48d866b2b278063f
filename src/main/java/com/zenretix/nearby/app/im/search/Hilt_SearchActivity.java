/*
 * Runs a one-time setup for SearchActivity. A context-available listener added in the constructor
 * calls inject, which casts generatedComponent() to SearchComponent and this to SearchActivity;
 * either cast throws ClassCastException on a mismatch.
 */
package com.zenretix.nearby.app.im.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.compat.BaseActivity;

import app.search.ui.SearchComponent;

public abstract class Hilt_SearchActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SearchActivity() {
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
            // Set before the casts, so repeated context callbacks skip them even after a failed
            // first call.
            injected = true;
            SearchComponent component = (SearchComponent) generatedComponent();
            SearchActivity activity = (SearchActivity) this;
            // Nothing is injected; only the component's presence is checked
            component.getClass();
        }
    }
}

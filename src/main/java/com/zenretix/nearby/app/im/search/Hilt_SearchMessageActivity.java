/*
 * Runs a one-time setup for SearchMessageActivity. The constructor adds a context-available
 * listener that calls inject, which casts generatedComponent() to SearchResultComponent and this
 * to SearchMessageActivity; either cast throws ClassCastException when the type differs.
 */
package com.zenretix.nearby.app.im.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.compat.BaseActivity;

import app.search.ui.SearchResultComponent;

public abstract class Hilt_SearchMessageActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SearchMessageActivity() {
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
            // Set before the casts run, so a second context callback does nothing even if the
            // first one threw.
            injected = true;
            SearchResultComponent component = (SearchResultComponent) generatedComponent();
            SearchMessageActivity activity = (SearchMessageActivity) this;
            // Nothing is injected; only the component's presence is checked
            component.getClass();
        }
    }
}

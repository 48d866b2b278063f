/*
 * Runs a one-time setup for SearchContactorActivity. The constructor's context-available listener
 * calls inject, which casts generatedComponent() to SearchPageComponent and this to
 * SearchContactorActivity; a wrong type in either place throws ClassCastException.
 */
package com.zenretix.nearby.app.im.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.compat.BaseActivity;

import app.search.ui.SearchPageComponent;

public abstract class Hilt_SearchContactorActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SearchContactorActivity() {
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
            // Set ahead of the casts, so any later call returns at once, even if the first call
            // threw.
            injected = true;
            SearchPageComponent component = (SearchPageComponent) generatedComponent();
            SearchContactorActivity activity = (SearchContactorActivity) this;
            // Nothing is injected; only the component's presence is checked
            component.getClass();
        }
    }
}

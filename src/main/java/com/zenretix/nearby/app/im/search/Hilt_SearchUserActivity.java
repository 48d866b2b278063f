/*
 * Runs a one-time setup for SearchUserActivity. A context-available listener registered in the
 * constructor calls inject, which casts generatedComponent() to SearchFragmentEntryPoint and this
 * to SearchUserActivity; a mismatch in either throws ClassCastException.
 */
package com.zenretix.nearby.app.im.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.compat.BaseActivity;

import app.search.ui.SearchFragmentEntryPoint;

public abstract class Hilt_SearchUserActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SearchUserActivity() {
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
            // Flipped before the casts, so the body runs at most once per instance, even when the
            // first attempt threw.
            injected = true;
            SearchFragmentEntryPoint component = (SearchFragmentEntryPoint) generatedComponent();
            SearchUserActivity activity = (SearchUserActivity) this;
            // Nothing is injected; only the component's presence is checked
            component.getClass();
        }
    }
}

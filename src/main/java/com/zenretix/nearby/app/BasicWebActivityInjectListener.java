/*
 * Calls inject on the given activity as soon as its context becomes available, which happens
 * during activity creation, so injection precedes the activity's own setup.
 */
package com.zenretix.nearby.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BasicWebActivityInjectListener implements OnContextAvailableListener {
    public final Hilt_BasicWebActivity activity;
    public BasicWebActivityInjectListener(Hilt_BasicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}

/*
 * Listener whose onAttach calls inject() on the Hilt_SearchMessageActivity it was built with, so
 * injection runs when that activity's context becomes available; the Context is unused.
 */
package app.search.ui;

import android.content.Context;

import com.zenretix.nearby.app.im.search.Hilt_SearchMessageActivity;

import contextaware.ContextAvailableListener;

public final class SearchMessageActivityListener implements ContextAvailableListener {

    public final Hilt_SearchMessageActivity activity;

    public SearchMessageActivityListener(Hilt_SearchMessageActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onAttach(Context context) {
        activity.inject();
    }
}

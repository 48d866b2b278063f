/*
 * Calls inject() on the stored Hilt_SearchUserActivity each time onAttach fires, tying injection
 * to the moment its context becomes available; the Context argument is ignored.
 */
package app.search.ui;

import android.content.Context;

import com.zenretix.nearby.app.im.search.Hilt_SearchUserActivity;

import contextaware.ContextAvailableListener;

public final class SearchUserActivityListener implements ContextAvailableListener {

    public final Hilt_SearchUserActivity activity;

    public SearchUserActivityListener(Hilt_SearchUserActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onAttach(Context context) {
        activity.inject();
    }
}

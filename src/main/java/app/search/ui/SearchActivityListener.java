/*
 * Context-available listener that runs Hilt injection for the search screen: each onAttach calls
 * inject() on the stored Hilt_SearchActivity, and the Context argument goes unused.
 */
package app.search.ui;

import android.content.Context;

import com.zenretix.nearby.app.im.search.Hilt_SearchActivity;

import contextaware.ContextAvailableListener;

public final class SearchActivityListener implements ContextAvailableListener {

    public final Hilt_SearchActivity activity;

    public SearchActivityListener(Hilt_SearchActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onAttach(Context context) {
        activity.inject();
    }
}

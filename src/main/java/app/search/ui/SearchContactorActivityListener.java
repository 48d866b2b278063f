/*
 * Runs injection for a Hilt_SearchContactorActivity when its context becomes available, by calling
 * inject() on the stored activity from onAttach and ignoring the Context passed in.
 */
package app.search.ui;

import android.content.Context;

import com.zenretix.nearby.app.im.search.Hilt_SearchContactorActivity;

import contextaware.ContextAvailableListener;

public final class SearchContactorActivityListener implements ContextAvailableListener {

    public final Hilt_SearchContactorActivity activity;

    public SearchContactorActivityListener(Hilt_SearchContactorActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onAttach(Context context) {
        activity.inject();
    }
}

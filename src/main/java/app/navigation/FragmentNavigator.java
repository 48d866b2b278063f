/*
 * Switches tab fragments inside one container by hiding and showing them in a transaction the
 * caller supplies, finding each one by the tag TabPageList gives its position. Shown fragments are
 * capped at RESUMED and hidden ones at STARTED, so only the visible tab runs resumed. Nothing here
 * commits the transaction; the caller must.
 */
package app.navigation;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.meltetec.MelteTecHolder;

public final class FragmentNavigator {
    public int currentIndex;
    /**
     * View id that new fragments are added to; it must be set before showFragment has to create a
     * fragment.
     */
    public int containerId;
    public TabPageList tabAdapter;
    public FragmentManager fragmentManager;

    public final void hideFragment(int position, FragmentTransaction transaction) {
        String tag = tabAdapter.getFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        String message = "navigation hide...position: " + position + " , fragment: " + fragment;
        if (MelteTecHolder.getInstance().getConfig().isLogAllowed()) {
            Log.d("SeaLog", message);
        }
        // A tab that was never created has nothing to hide.
        if (fragment == null) return;
        transaction.hide(fragment);
        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
    }

    public final void showFragment(int position, FragmentTransaction transaction) {
        String tag = tabAdapter.getFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        String message = "navigation show...position: " + position + " , fragment: " + fragment;
        if (MelteTecHolder.getInstance().getConfig().isLogAllowed()) {
            Log.d("SeaLog", message);
        }
        // On the first visit the fragment is created and added under the same tag, so later calls
        // find it instead of adding a duplicate.
        if (fragment == null) {
            TabPageList adapter = tabAdapter;
            Fragment newFragment = adapter.createFragment(position);
            String fragmentTag = adapter.getFragmentTag(position);
            transaction.add(containerId, newFragment, fragmentTag);
            transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
        } else {
            transaction.show(fragment);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }
    }
}

/*
 * Keeps the Hilt_PartyListActivity it was built with and injects it from onContextAvailable,
 * ignoring the context argument.
 */
package app.hilt.party;

import android.content.Context;

import com.zenretix.nearby.party.list.Hilt_PartyListActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once its context is available. */
public final class PartyListContextListener implements OnContextAvailableListener {

  public final Hilt_PartyListActivity activity;

  public PartyListContextListener(Hilt_PartyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }

}

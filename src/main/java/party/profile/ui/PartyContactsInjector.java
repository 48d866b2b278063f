/*
 * Once a context becomes available, it calls inject() on the Hilt_PartyContactsActivity it holds
 * and ignores the context itself. The activity must register it as a context-available listener.
 */
package party.profile.ui;

import android.content.Context;

import com.zenretix.nearby.party.profile.Hilt_PartyContactsActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PartyContactsInjector implements OnContextAvailableListener {
  public final Hilt_PartyContactsActivity activity;

  public PartyContactsInjector(Hilt_PartyContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}

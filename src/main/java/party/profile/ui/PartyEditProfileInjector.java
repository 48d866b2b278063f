/*
 * Once a context becomes available, it calls inject() on the Hilt_PartyEditProfileActivity it
 * holds and ignores the context argument. The activity must register it as its context-available
 * listener.
 */
package party.profile.ui;

import android.content.Context;

import com.zenretix.nearby.party.profile.Hilt_PartyEditProfileActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PartyEditProfileInjector implements OnContextAvailableListener {
  public final Hilt_PartyEditProfileActivity activity;

  public PartyEditProfileInjector(Hilt_PartyEditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}

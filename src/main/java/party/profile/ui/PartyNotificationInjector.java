/*
 * Once a context becomes available, it calls inject() on the Hilt_PartyNotificationActivity it
 * holds and ignores the context argument. The activity must register it as its context-available
 * listener.
 */
package party.profile.ui;

import android.content.Context;

import com.zenretix.nearby.party.profile.Hilt_PartyNotificationActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PartyNotificationInjector implements OnContextAvailableListener {
  public final Hilt_PartyNotificationActivity activity;

  public PartyNotificationInjector(Hilt_PartyNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}

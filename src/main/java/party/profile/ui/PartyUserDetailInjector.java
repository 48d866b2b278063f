/*
 * Once a context becomes available, it calls inject() on the Hilt_PartyUserDetailActivity it holds
 * and ignores the context argument. The activity must register it as its context-available
 * listener.
 */
package party.profile.ui;

import android.content.Context;

import com.zenretix.nearby.party.profile.Hilt_PartyUserDetailActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PartyUserDetailInjector implements OnContextAvailableListener {
  public final Hilt_PartyUserDetailActivity activity;

  public PartyUserDetailInjector(Hilt_PartyUserDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}

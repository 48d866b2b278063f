/*
 * Once a context becomes available, it calls inject() on the Hilt_DiscoverLocalActivity it holds
 * and ignores the context argument. The activity must register it as its context-available
 * listener.
 */
package party.profile.ui;

import android.content.Context;

import com.zenretix.nearby.party.profile.Hilt_DiscoverLocalActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class DiscoverLocalInjector implements OnContextAvailableListener {
  public final Hilt_DiscoverLocalActivity activity;

  public DiscoverLocalInjector(Hilt_DiscoverLocalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}

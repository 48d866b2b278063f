/*
 * Calls inject on the given Hilt_GiftRecordActivity whenever a context becomes available, without
 * using the context passed in.
 */
package app.gift.view;

import android.content.Context;

import com.zenretix.nearby.party.commercial.gift.record.Hilt_GiftRecordActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once its context is available. */
public final class GiftRecordContextListener implements OnContextAvailableListener {

  /**
   * Held so that the callback, which gets only a Context, can reach the activity.
   */
  public final Hilt_GiftRecordActivity activity;

  public GiftRecordContextListener(Hilt_GiftRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }

}

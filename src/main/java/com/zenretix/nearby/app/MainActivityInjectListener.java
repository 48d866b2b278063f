/*
 * Calls inject on the given activity when its context becomes available, which ties injection to
 * activity creation before the subclass setup.
 */
package com.zenretix.nearby.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityInjectListener implements OnContextAvailableListener {
  public final Hilt_MainActivity activity;
  public MainActivityInjectListener(Hilt_MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}

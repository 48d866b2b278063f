package com.zenretix.nearby.compat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity as soon as it has a context, before onCreate.
 */
public final class SwipeBackActivityListener implements OnContextAvailableListener {
  public final Hilt_BaseSwipeBackActivity activity;

  public SwipeBackActivityListener(Hilt_BaseSwipeBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
